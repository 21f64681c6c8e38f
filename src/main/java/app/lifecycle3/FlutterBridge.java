/*
 * Contract between a Flutter host activity and the app. It supplies the initial route, signs
 * requests, tracks the activity's attach, resume and detach, and handles URL wrapping and errors
 * passed as argument maps.
 */
package app.lifecycle3;

import com.veldato.flutter.MddBoostFlutterActivity;
import com.veldato.flutter.model.FlutterRequestModel;
import com.veldato.flutter.model.FlutterRequestParam;

import java.util.Map;

/**
 * Flutter bridge interface
 */
public interface FlutterBridge {
  String getInitialRoute();

  FlutterRequestModel sign(FlutterRequestParam param);

  void onAttach(MddBoostFlutterActivity activity);

  void onDetach();

  void onResume(MddBoostFlutterActivity activity);

  void release();

  String mddUrlGtmReplaceWrapper(Map<Object, Object> args);

  void mddUrlHandleError(Map<Object, Object> args);
}
