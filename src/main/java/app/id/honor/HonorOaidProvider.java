/*
 * Reaches a system identifier service by binding to it with an explicit intent, then reports the
 * OAID and app id held by its two reader fields. createIntent and createCallback expose the intent
 * and callback separately, while getOaidInfo builds the same pair itself and binds at once. The
 * constructor passes the service package to the superclass.
 */
package app.id.honor;

import android.content.Context;
import android.content.Intent;

import app.id.core.OaidSource.Values;
import app.id.reader.AppIdReader;
import app.id.reader.OaidReader;
import app.id.service.HonorOaidService;

public class HonorOaidProvider extends OaidProvider<HonorOaidService> {
    public final OaidReader oaidReader = new OaidReader();
    public final AppIdReader appIdReader = new AppIdReader();

    @Override
    public Intent createIntent(Context context) {
        Intent service = new Intent();
        service.setAction("com.hihonor.id.HnOaIdService");
        service.setPackage("com.hihonor.id");
        return service;
    }

    @Override
    public ServiceBinder.Callback<HonorOaidService, String> createCallback() {
        return new Callback(this);
    }

    @Override
    public Values getOaidInfo(Context context) {
        // Holds whatever oaidReader and appIdReader contain right after bind returns; if building
        // or binding throws, the Values is returned with only the fields set before the exception.
        Values oaidValue = new Values();
        try {
            Intent service = new Intent();
            service.setAction("com.hihonor.id.HnOaIdService");
            service.setPackage("com.hihonor.id");
            ServiceBinder.Callback<HonorOaidService, String> callback = new Callback(this);
            ServiceBinder binder = new ServiceBinder<>(context, service, callback);
            binder.bind();
            oaidValue.oaid = oaidReader.value;
            oaidValue.appId = appIdReader.value;
        } catch (Exception ex) {
            ex.getMessage();
        }
        return oaidValue;
    }

    public HonorOaidProvider() {
        super("com.hihonor.id");
    }
}
