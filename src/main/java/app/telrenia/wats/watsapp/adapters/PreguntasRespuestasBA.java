/*
 * Turns a list of checklist sections into one flat ListView, with a title row for each section
 * followed by that section's questions. The constructor puts a title entry into each section's
 * question list and records the row where each section starts. getView uses those starting rows to
 * map a position back to a section and a question. It then fills a question row with radio
 * buttons, one check box or several check boxes, chosen by the question's view-type code. Each
 * answer model is also given the row view it appears in.
 */
package app.telrenia.wats.watsapp.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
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

import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.models.CheckListModel;
import app.telrenia.wats.watsapp.models.PreguntasModel;
import app.telrenia.wats.watsapp.models.RespuestaModel;

import java.util.ArrayList;

public class PreguntasRespuestasBA extends BaseAdapter {

    /**
     * The caller's list, modified in place: the constructor prepends a title entry to each
     * section's questions, and getView stores row views on the answer models.
     */
    public ArrayList<CheckListModel> _listaChecklist;
    /**
     * Total rows, title rows included, fixed once in the constructor. It serves as both the row
     * count and the view-type count, so later edits to the list do not change either.
     */
    private int _cantidadPreguntas = 0;
    private Context _contexto;

    public PreguntasRespuestasBA(Context contexto, ArrayList<CheckListModel> listaCheckList) {
        _contexto = contexto;
        this._listaChecklist = listaCheckList;
        _cantidadPreguntas = 0;

        // Each section gets a title entry at its head; track the running offset of every section
        for (int i = 0; i < _listaChecklist.size(); i++) {
            // Example: sections of 3 and 2 questions grow to 4 and 3 entries, get offsets 0 and 4,
            // and the total becomes 7. The entry holds the section name in uppercase. getView
            // draws any entry whose answer list is null as a title row.
            PreguntasModel p = new PreguntasModel("0", _listaChecklist.get(i).get_vcNombre().toUpperCase(), "0", null);
            _listaChecklist.get(i).get_preguntasModel().add(0, p);
            this._listaChecklist.get(i)._cantidadPreguntasAnteriores = _cantidadPreguntas;
            _cantidadPreguntas += this._listaChecklist.get(i).get_preguntasModel().size();
        }

        inflater = LayoutInflater.from(contexto);
    }

    @Override
    public int getViewTypeCount() {
        // ListView needs at least one view type, so an empty list reports 1 rather than 0.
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
        // Giving each position its own view type means ListView only offers a recycled view to the
        // position it was built for. That is why getView can hand convertView back without
        // refilling it.
        return position;
    }

    private LayoutInflater inflater;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A row is built only when no recycled view is offered. Otherwise the view made earlier
        // for this same position is returned as it stands.
        if (convertView == null) {
            View vista = inflater.inflate(R.layout.fragment_preguntasrespuestaschecklist, null);
            if (_listaChecklist == null) {
                return vista;
            } else {

                PreguntasModel p = null;
                int ubicacionSecccion = 0;
                int ubicacionPregunta = 0;
                // Finds the section whose range from offset to offset + size - 1 holds the
                // position. With offsets 0 and 4 and sizes 4 and 3, position 5 misses the first
                // range and hits the second. That gives question index 1, the first real question
                // after the title.
                for (int i = 0; i < _listaChecklist.size(); i++) {
                    CheckListModel actualCheck = _listaChecklist.get(i);
                    int cantidadPreguntas = actualCheck.get_preguntasModel().size();

                    if (position <= (actualCheck._cantidadPreguntasAnteriores + cantidadPreguntas) - 1 && position >= actualCheck._cantidadPreguntasAnteriores) {
                        ubicacionSecccion = i;
                        ubicacionPregunta = position - actualCheck._cantidadPreguntasAnteriores;
                        p = actualCheck.get_preguntasModel().get(ubicacionPregunta);
                        break;
                    }
                }

                // A position outside every section range gets the bare question layout with
                // nothing filled in.
                if (p == null) {
                    return vista;
                } else {

                    TextView tvPregunta;
                    LinearLayout llRespuestas;
                    RadioGroup rbGroup;
                    LinearLayout llSingleCheckBox;
                    CheckBox cbSingle;
                    TextView tvPreguntaSingle;

                    // A null answer list marks a title row. The title layout replaces vista, and
                    // the answer containers stay null because the answer loop below is skipped.
                    if (p.getRespuestas() == null) {
                        View vistaEncabezado = inflater.inflate(R.layout.fragment_titulocheklist, null);
                        tvPregunta = vistaEncabezado.findViewById(R.id.tvPregunta);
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

                    // Looked up again from vista so that, for a title row, the text view comes
                    // from the title layout that just replaced the question layout.
                    tvPregunta = vista.findViewById(R.id.tvPregunta);
                    // Grey when unchecked and green when checked; the negated attribute matches
                    // views without the checked state. One list is built per row and shared by all
                    // of that row's buttons.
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
                            final RespuestaModel respuesta = p.getRespuestas().get(j);
                            final String _vistaPregunta = p.get_vistaPregunta();
                            RadioButton rbRadioButton;
                            CheckBox _cbCheckBox;
                            // A switch on a null String throws NullPointerException, so a question
                            // with answers needs a view-type code. Codes other than "1", "2" and
                            // "5" add nothing.
                            switch (_vistaPregunta) {
                                case "1":
                                    rbRadioButton = new RadioButton(_contexto);
                                    // The tag uses the parsed id, so id "012" gives "radio12". A
                                    // non-numeric id throws NumberFormatException.
                                    rbRadioButton.setTag("radio" + Integer.parseInt(respuesta.get_idCheckListRespuesta()));
                                    rbRadioButton.setText(respuesta.get_respuesta());
                                    // Half the full screen width in pixels, read from the system
                                    // display metrics rather than from the parent's size.
                                    rbRadioButton.setWidth(Resources.getSystem().getDisplayMetrics().widthPixels / 2);
                                    CompoundButtonCompat.setButtonTintList(rbRadioButton, _colorCheckBox);
                                    rbGroup.addView(rbRadioButton, lparams);
                                    rbRadioButton.setTextColor(ContextCompat.getColorStateList(_contexto, R.color.colorGrisNuevo));
                                    // Stores the whole row view, not the button, on this answer
                                    // model. The index chain reaches the same object as respuesta.
                                    _listaChecklist.get(ubicacionSecccion).get_preguntasModel().get(ubicacionPregunta).getRespuestas().get(j).setViewRespuesta(vista);

                                    break;
                                case "2":
                                    // The container is shown for every answer, but only the answer
                                    // whose correcta value is "1" sets up the single check box.
                                    llSingleCheckBox.setVisibility(View.VISIBLE);
                                    lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    int idRespuesta = Integer.parseInt(respuesta.get_idCheckListRespuesta());

                                    if (respuesta.get_correcta().equals("1")) {
                                        cbSingle.setTag("checkbox" + idRespuesta);
                                        // Both views are detached first, because addView throws
                                        // IllegalStateException for a child that already has a
                                        // parent. tvPreguntaSingle is left out of the row
                                        // altogether.
                                        if (tvPreguntaSingle.getParent() != null) {
                                            ((ViewGroup) tvPreguntaSingle.getParent()).removeView(tvPreguntaSingle);
                                        }
                                        if (cbSingle.getParent() != null) {
                                            ((ViewGroup) cbSingle.getParent()).removeView(cbSingle);
                                        }
                                        // The question text moves onto the check box label, so the
                                        // header text view is cleared to avoid showing it twice.
                                        tvPregunta.setText("");
                                        cbSingle.setText(p.get_pregunta());

                                        CompoundButtonCompat.setButtonTintList(cbSingle, _colorCheckBox);
                                        llSingleCheckBox.addView(cbSingle, lparams);
                                        cbSingle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                            @Override
                                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                                            }
                                        });
                                        _listaChecklist.get(ubicacionSecccion).get_preguntasModel().get(ubicacionPregunta).getRespuestas().get(j).setViewRespuesta(vista);
                                    }
                                    break;
                                case "5":
                                    lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    _cbCheckBox = new CheckBox(_contexto);
                                    // Same tag scheme as the radio case, with a "checkbox" prefix.
                                    // These boxes are not grouped, so several answers can be
                                    // ticked at once.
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
                                    _listaChecklist.get(ubicacionSecccion).get_preguntasModel().get(ubicacionPregunta).getRespuestas().get(j).setViewRespuesta(vista);
                                    break;
                            }
                        }
                    }
                }

            }
            return vista;
        }
        return convertView;
    }
}
