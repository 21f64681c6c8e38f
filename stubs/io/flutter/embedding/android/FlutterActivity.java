// Stand-in for the Flutter embedding (no registry serves it): the Flutter engine is not rebuilt;
// no Dart code runs. A Flutter screen: an Activity that shows nothing.
package io.flutter.embedding.android;

import androidx.activity.ComponentActivity;

public class FlutterActivity extends ComponentActivity {
}
