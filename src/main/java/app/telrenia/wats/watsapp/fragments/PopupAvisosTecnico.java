/*
 * Shows a dialog that pages through the technician's notices in a ViewPager2 with back and next
 * arrows. newInstance stores the list as a serializable argument, and onViewCreated reads it back
 * into _avisosTecnicoModel before building the adapter. mostrarFlechas depends on that list's
 * size, so it must run after the read: once for the first page and then on every page change. The
 * arrows move the pager one page at a time, and the close icon dismisses the dialog. onStart sizes
 * the window to full width.
 */
package app.telrenia.wats.watsapp.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager2.widget.ViewPager2;

import app.telrenia.wats.watsapp.R;
import app.telrenia.wats.watsapp.adapters.AvisosTecnicoAdapter;
import app.telrenia.wats.watsapp.models.AvisosTecnicoModel;
import app.telrenia.wats.watsapp.utils.ProportionalImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

/**
 * Carrusel de avisos para el tecnico (extra "avisos_tecnico" del login) que muestra el Dashboard:
 * atras/siguiente recorren los avisos y la X cierra la ventana.
 */
public class PopupAvisosTecnico extends DialogFragment {

    @BindView(R.id.pivcerrar) ProportionalImageView _pivCerrar;
    @BindView(R.id.vpavisos_items) ViewPager2 _vpAvisosItems;
    @BindView(R.id.btnatras) ImageView _btnAtras;
    @BindView(R.id.btnsiguiente) ImageView _btnSiguiente;

    /**
     * Starts as an empty list and is replaced in onViewCreated with the list from the arguments.
     */
    private ArrayList<AvisosTecnicoModel> _avisosTecnicoModel = new ArrayList<>();

    public static PopupAvisosTecnico newInstance(ArrayList<AvisosTecnicoModel> _avisos) {
        PopupAvisosTecnico _popup = new PopupAvisosTecnico();
        Bundle _bundle = new Bundle();
        // The list travels through the arguments bundle so a recreated dialog can read it back;
        // AvisosTecnicoModel must therefore be serializable.
        _bundle.putSerializable("avisos_tecnico", _avisos);
        _popup.setArguments(_bundle);
        return _popup;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Requested before the layout is inflated so the dialog has no title bar.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View _view = inflater.inflate(R.layout.fragment_popup_avisos_tecnico, container, false);
        ButterKnife.bind(this, _view);
        return _view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Assumes newInstance was used; without arguments, getArguments() is null here.
        _avisosTecnicoModel = (ArrayList<AvisosTecnicoModel>) getArguments().getSerializable("avisos_tecnico");

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Applied through the window attributes, so it changes only this dialog's enter and exit
        // animations.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_3;

        _vpAvisosItems.setAdapter(new AvisosTecnicoAdapter(_avisosTecnicoModel, view.getContext()));
        _vpAvisosItems.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                mostrarFlechas(position);
            }
        });
        // Sets the arrows for page 0 straight away so they are right before any page change is
        // reported.
        mostrarFlechas(0);

        _btnAtras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves back one page; mostrarFlechas hides this arrow on the first page.
                _vpAvisosItems.setCurrentItem(_vpAvisosItems.getCurrentItem() - 1);
            }
        });

        _btnSiguiente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves forward one page; mostrarFlechas hides this arrow on the last page.
                _vpAvisosItems.setCurrentItem(_vpAvisosItems.getCurrentItem() + 1);
            }
        });

        _pivCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });
    }

    //LAS FLECHAS SOLO APARECEN CUANDO HAY UN AVISO ANTES O DESPUES
    private void mostrarFlechas(int _posicion) {
        // INVISIBLE rather than GONE keeps the arrow's space, so the layout does not shift as
        // arrows appear and disappear.
        _btnAtras.setVisibility(_posicion > 0 ? View.VISIBLE : View.INVISIBLE);
        // Example with 3 notices: page 0 shows only next, page 1 shows both, page 2 shows only
        // back. With an empty list, size - 1 is -1, so both arrows stay hidden.
        _btnSiguiente.setVisibility(_posicion < _avisosTecnicoModel.size() - 1 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set in onStart, when the dialog window is showing, so the full-width size overrides the
        // default dialog width; the height follows the content.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
