/*
 * Shows the research-data screen for the signed-in technician. It inflates the layout, binds its
 * views through ButterKnife, and sets up the toolbar and a single-column RecyclerView through
 * UtilsMaster. It then fills the technician-name label from the value stored under user_name in
 * PreferenciasUsuario.
 */
package app.telrenia.wats.watsapp.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.adapters.ResearchDataAdapter;
import app.telrenia.wats.watsapp.models.ResearchDataModel;
import app.telrenia.wats.watsapp.utils.PreferenciasUsuario;
import app.telrenia.wats.watsapp.utils.UtilsMaster;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class ResearchDataActivity extends AppCompatActivity {
    Context _ctx;
    /**
     * Static, so this list and the adapter below are shared by every instance of the activity and
     * outlive any single one of them, including one recreated after rotation.
     */
    private static ArrayList<ResearchDataModel> _researchDataModel = new ArrayList<>();
    private static ResearchDataAdapter _researchDataAdapter;
    @BindView(R.id.tbmain)
    Toolbar _tbMain;
    @BindView(R.id.tvnombretecnico)
    TextView _tvNombreTecnico;
    @BindView(R.id.tvdescripcionresearch)
    TextView _tvDescripcionResearch;
    @BindView(R.id.tvindicacionesresearch)
    TextView _tvIndicacionesResearch;
    @BindView(R.id.rvresearchdata)
    RecyclerView _rvResearchData;
    @BindView(R.id.btnsaltar)
    Button _btnSaltar;
    @BindView(R.id.btnguardarenviar)
    Button _btnGuardarEnviar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_research_data);

        // Must come after setContentView: it fills the @BindView fields from the inflated layout,
        // and the toolbar, RecyclerView and name label used below are null until it runs.
        ButterKnife.bind(this);

        // Assigned before setupRecycler, which receives it as its context.
        _ctx = this;

        //seteando toolbar
        new UtilsMaster().setupToolbar(ResearchDataActivity.this,_tbMain);

        //seteando el adaptador del RV
        new UtilsMaster().setupRecycler(_rvResearchData,1,_ctx);

        //seteando el nombre del tecnico

        _tvNombreTecnico.setText(new PreferenciasUsuario(ResearchDataActivity.this).obtenerReferencia("user_name"));

    }
}
