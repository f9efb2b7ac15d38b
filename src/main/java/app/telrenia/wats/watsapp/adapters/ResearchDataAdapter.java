/*
 * Flattens a list of research-data sections into ListView rows, with a title entry placed ahead of
 * each section's questions. The constructor prepends those entries to the caller's lists and
 * records each section's first row. getView walks these offsets to find the question for a
 * position. A question becomes radio buttons, one check box or several check boxes, chosen by its
 * view-type code. Each answer model keeps the row view it was drawn in, and title rows use the
 * title layout with its lltituloChecklist container set to GONE.
 */
package app.telrenia.wats.watsapp.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.CompoundButtonCompat;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.models.PreguntasResearchDataModel;
import app.telrenia.wats.watsapp.models.ResearchDataModel;
import app.telrenia.wats.watsapp.models.RespuestasResearchModel;

import java.util.List;

public class ResearchDataAdapter extends BaseAdapter {

    /**
     * The caller's list, modified in place: each section gains a leading title entry here, and
     * answer models later receive their row views.
     */
    public List<ResearchDataModel> _listaResearchData;
    /**
     * Row count including title rows, computed once in the constructor. It is reused as the
     * view-type count, so it does not follow later changes to the list.
     */
    private int _cantidadPreguntas = 0;
    private Context _contexto;

    public ResearchDataAdapter(Context contexto, List<ResearchDataModel> listaResearchData) {
        _contexto = contexto;
        this._listaResearchData = listaResearchData;
        _cantidadPreguntas = 0;

        // Each section gets a title entry at its head; track the running offset of every section
        for (int i = 0; i < _listaResearchData.size(); i++) {
            // Example: sections of 2 and 5 questions grow to 3 and 6 entries, get offsets 0 and 3,
            // and the total becomes 9. getView treats any entry whose answer list is null as a
            // title row.
            PreguntasResearchDataModel p = new PreguntasResearchDataModel("0", _listaResearchData.get(i).get_vcNombre().toUpperCase(), "0", null);
            _listaResearchData.get(i).get_preguntasModel().add(0, p);
            this._listaResearchData.get(i)._cantidadPreguntasAnteriores = _cantidadPreguntas;
            _cantidadPreguntas += this._listaResearchData.get(i).get_preguntasModel().size();
        }

        inflater = LayoutInflater.from(contexto);
    }

    @Override
    public int getViewTypeCount() {
        // An empty list would give 0 view types, which ListView does not accept, so the minimum is
        // 1.
        return Math.max(1, _cantidadPreguntas);
    }


    @Override
    public int getCount() {
        return _cantidadPreguntas;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // With one type per position, a recycled convertView can only come from the same position,
        // so getView returns it without binding again.
        return position;
    }

    private LayoutInflater inflater;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Building happens only for a fresh row. A recycled view is the row already built for this
        // position and is returned unchanged.
        if (convertView == null) {
            View vista = inflater.inflate(R.layout.fragment_preguntasrespuestasresearchdata, null);

            PreguntasResearchDataModel p = null;
            int ubicacionSecccion = 0;
            int ubicacionPregunta = 0;
            // Example with offsets 0 and 3 and sizes 3 and 6: position 3 fails the first range (0
            // to 2) and matches the second (3 to 8). That gives question index 0, the section's
            // title entry.
            for (int i = 0; i < _listaResearchData.size(); i++) {
                ResearchDataModel actualResearchData = _listaResearchData.get(i);
                int cantidadPreguntas = actualResearchData.get_preguntasModel().size();

                if (position <= (actualResearchData._cantidadPreguntasAnteriores + cantidadPreguntas) - 1 && position >= actualResearchData._cantidadPreguntasAnteriores) {
                    ubicacionSecccion = i;
                    ubicacionPregunta = position - actualResearchData._cantidadPreguntasAnteriores;
                    p = actualResearchData.get_preguntasModel().get(ubicacionPregunta);
                    break;
                }
            }

            // If no section range holds the position, the empty question layout is returned as
            // inflated.
            if (p != null) {
                TextView tvPregunta;
                LinearLayout llRespuestas;
                RadioGroup rbGroup;
                LinearLayout llSingleCheckBox;
                CheckBox cbSingle;
                TextView tvPreguntaSingle;

                // A null answer list marks a title row. The title layout replaces vista with its
                // lltituloChecklist container hidden, and the answer loop below is skipped.
                if (p.getRespuestas() == null) {
                    View vistaEncabezado = inflater.inflate(R.layout.fragment_titulocheklist, null);
                    LinearLayout llTituloChecklist = vistaEncabezado.findViewById(R.id.lltituloChecklist);

                    llTituloChecklist.setVisibility(View.GONE);

                    tvPregunta = null;
                    llRespuestas = null;
                    rbGroup = null;
                    llSingleCheckBox = null;
                    cbSingle = null;
                    tvPreguntaSingle = null;
                    vista = vistaEncabezado;
                } else {
                    tvPregunta = vista.findViewById(R.id.tvPregunta);
                    llRespuestas = vista.findViewById(R.id.llelementos);
                    rbGroup = vista.findViewById(R.id.rbgroup);

                    llSingleCheckBox = vista.findViewById(R.id.llsinglecb);
                    cbSingle = vista.findViewById(R.id.cbsingle);
                    tvPreguntaSingle = vista.findViewById(R.id.tvpreguntasingle);
                }

                // Assigned again from vista, so for a title row it points into the title layout
                // rather than staying null. This keeps the setText below from failing.
                tvPregunta = vista.findViewById(R.id.tvPregunta);
                // Grey for unchecked and green for checked, where the negated attribute matches
                // the absence of the checked state. All buttons in this row share one instance.
                final ColorStateList _colorCheckBox = new ColorStateList(
                        new int[][]{
                                new int[]{-android.R.attr.state_checked}, // unchecked
                                new int[]{android.R.attr.state_checked}  // checked
                        },
                        new int[]{
                                Color.parseColor("#cccccc"),
                                Color.parseColor("#029165"),

                        }
                );

                tvPregunta.setText(p.get_pregunta());

                if (p.getRespuestas() != null) {
                    for (int j = 0; j < (p.getRespuestas().size()); j++) {
                        LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        final RespuestasResearchModel respuesta = p.getRespuestas().get(j);
                        final String _vistaPregunta = p.get_vistaPregunta();
                        RadioButton rbRadioButton;
                        CheckBox _cbCheckBox;
                        // A null view-type code makes this String switch throw
                        // NullPointerException. Codes other than "1", "2" and "5" leave the answer
                        // containers empty.
                        switch (_vistaPregunta) {
                            case "1":
                                rbRadioButton = new RadioButton(_contexto);
                                // Tagged with the parsed id, so "007" gives "radio7". An id that
                                // is not an integer throws NumberFormatException.
                                rbRadioButton.setTag("radio" + Integer.parseInt(respuesta.get_idCheckListRespuesta()));
                                rbRadioButton.setText(respuesta.get_respuesta());
                                CompoundButtonCompat.setButtonTintList(rbRadioButton, _colorCheckBox);
                                // Placing the buttons in the RadioGroup lets only one of them be
                                // checked at a time.
                                rbGroup.addView(rbRadioButton, lparams);
                                // The answer model keeps the entire row view. The index chain
                                // leads to the same object as respuesta.
                                _listaResearchData.get(ubicacionSecccion).get_preguntasModel().get(ubicacionPregunta).getRespuestas().get(j).setViewRespuesta(vista);

                                break;
                            case "2":
                                llSingleCheckBox.setVisibility(View.VISIBLE);
                                lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                int idRespuesta = Integer.parseInt(respuesta.get_idCheckListRespuesta());

                                // Only the answer whose correcta value is "1" configures the
                                // single check box. The container becomes visible for every answer
                                // regardless.
                                if (respuesta.get_correcta().equals("1")) {
                                    cbSingle.setTag("checkbox" + idRespuesta);
                                    // Detaching is required before the addView below, which throws
                                    // IllegalStateException if cbSingle still has a parent.
                                    // tvPreguntaSingle is not put back.
                                    if (tvPreguntaSingle.getParent() != null) {
                                        ((ViewGroup) tvPreguntaSingle.getParent()).removeView(tvPreguntaSingle);
                                    }
                                    if (cbSingle.getParent() != null) {
                                        ((ViewGroup) cbSingle.getParent()).removeView(cbSingle);
                                    }
                                    // The question is shown as the check box label instead, so the
                                    // upper text view is emptied.
                                    tvPregunta.setText("");
                                    cbSingle.setText(p.get_pregunta());

                                    CompoundButtonCompat.setButtonTintList(cbSingle, _colorCheckBox);
                                    llSingleCheckBox.addView(cbSingle, lparams);
                                    cbSingle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                        @Override
                                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                                        }
                                    });
                                    _listaResearchData.get(ubicacionSecccion).get_preguntasModel().get(ubicacionPregunta).getRespuestas().get(j).setViewRespuesta(vista);
                                }
                                break;
                            case "5":
                                lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                _cbCheckBox = new CheckBox(_contexto);
                                // Same tag scheme with a "checkbox" prefix. The boxes are
                                // independent, so more than one answer can be ticked.
                                _cbCheckBox.setTag("checkbox" + Integer.parseInt(respuesta.get_idCheckListRespuesta()));
                                _cbCheckBox.setText(respuesta.get_respuesta());
                                final int _idRespuesta = Integer.parseInt(respuesta.get_idCheckListRespuesta());

                                _cbCheckBox.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Log.i("TAG", "El indice es " + _idRespuesta);
                                    }
                                });
                                CompoundButtonCompat.setButtonTintList(_cbCheckBox, _colorCheckBox);
                                llRespuestas.addView(_cbCheckBox, lparams);
                                _listaResearchData.get(ubicacionSecccion).get_preguntasModel().get(ubicacionPregunta).getRespuestas().get(j).setViewRespuesta(vista);
                                break;
                        }
                    }
                }

            }
            return vista;
        }
        return convertView;
    }
}
