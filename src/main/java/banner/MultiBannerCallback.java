package banner;

import android.view.View;

import com.veldato.maiduidui.http.model.MultiBannerModel;

/**
 * Events of a multi-banner. Every method does nothing unless overridden; a click and an
 * exposure reach onBannerClick and onBannerShow unless onItemClick and onItemExposure are
 * overridden.
 */
public class MultiBannerCallback {

    public void onItemClick(MultiBannerModel model, int position, View view) {
        onBannerClick(model, position, view);
    }

    public void onBannerClick(MultiBannerModel model, int position, View view) {
    }

    public void onItemExposure(MultiBannerModel model, int position) {
        onBannerShow(model, position);
    }

    public void onBannerShow(MultiBannerModel model, int position) {
    }

    public void onItemSelected(MultiBannerModel model) {
    }

    public void onAppointmentClick(MultiBannerModel model, int position) {
    }
}
