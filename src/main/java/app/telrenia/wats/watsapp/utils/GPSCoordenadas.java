package app.telrenia.wats.watsapp.utils;

import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;

/**
 * Permite obtener la latitud y logitud del servicio de GPS del dispositivo,
 * tambien en caso de obtener desactivado estos servicios, se tiene un metodo que reemitira
 * a la configuracion para que pueda activarlo el usuario.
 */
public class GPSCoordenadas extends Service implements LocationListener {

    /**
     * _gpsHabilitado, _redHabilitada: Estas variables son parte de los posibles proveedores de ubicacion
     * _ctx: Este objeto es parte del contexto de la actividad
     * _location: Objeto que contiene la ubicacion devuelta por el proveedor de ubicacion
     * _latitud y _longitud: Estas variables almacenan la ubicacion obtenida
     * _MINDISTANCIA: Esta variable almacen la distancia minima para obtener actualizaciones
     * _TIEMPO: Esta variable almacena el tiempo minimo para obtener actualizaciones del proveedor
     */
    boolean _gpsHabilitado = false;
    boolean _redHabilitada = false;
    boolean _estaActivaUbicacion = false;
    private final Context _ctx;

    Location _location;
    double _latitud;
    double _longitud;

    // distancia en metros para actualizar
    private static final long _MINDISTANCIA = 60000;
    // tiempo en milisegundos para activar la actualizacion
    private static final long _TIEMPO = 10 * 1;

    protected LocationManager _locationManager;

    public GPSCoordenadas(Context ctx) {
        this._ctx = ctx;
        obtenerCoordenadas();
    }

    public Location obtenerCoordenadas() {
        try {
            _locationManager = (LocationManager) _ctx.getSystemService(LOCATION_SERVICE);

            // obtenemos el estado del gps
            _gpsHabilitado = _locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            // obtenemos el estado de la red
            _redHabilitada = _locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            // estado del GPS, indica si existe algun proveedor activo

            if (_gpsHabilitado || _redHabilitada) {
                this._estaActivaUbicacion = true;
                // request para habilitar los proveedores de ubicacion
                if (_redHabilitada) {
                    _locationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER,
                            _TIEMPO,
                            _MINDISTANCIA,
                            this);

                    if (_locationManager != null) {
                        _location = _locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        if (_location != null) {
                            _latitud = _location.getLatitude();
                            _longitud = _location.getLongitude();
                        }
                    }
                }

                if (_gpsHabilitado) {// proveedor del GPS
                    if (_location == null) {
                        _locationManager.requestLocationUpdates(
                                LocationManager.GPS_PROVIDER,
                                _TIEMPO,
                                _MINDISTANCIA,
                                this);

                        if (_locationManager != null) {
                            _location = _locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                            if (_location != null) {
                                _latitud = _location.getLatitude();
                                _longitud = _location.getLongitude();
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return _location;
    }

    public void pararGPS() {
        if (_locationManager != null) {
            //removemos las actualizaciones vs GPS
            _locationManager.removeUpdates(this);
        }
    }

    public String obtenerLatitud() {
        if (_location != null) {
            _latitud = _location.getLatitude();
        }
        return Double.toString(_latitud);
    }

    public String obtenerLongitud() {

        if (_location != null) {
            _longitud = _location.getLongitude();
        }
        return Double.toString(_longitud);
    }

    public boolean estaActivaUbicacion() {
        return this._estaActivaUbicacion;
    }

    public void mostrarAlertaLocation() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this._ctx);
        alertDialogBuilder.setTitle("Alerta");
        alertDialogBuilder.setMessage("Por favor active los servicios de GPS");
        alertDialogBuilder.setPositiveButton("Aceptar",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        _ctx.startActivity(intent);
                    }
                });

        alertDialogBuilder.show();
    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
