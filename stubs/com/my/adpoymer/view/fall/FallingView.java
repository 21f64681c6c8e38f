// Stand-in for the ad SDK's falling-decoration view (com.my.adpoymer, the embedded ad SDK; its classes are not in the first commit and no registry serves them): keeps the items it is given; the
// animation is not rebuilt.
package com.my.adpoymer.view.fall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class FallingView extends View {
    private final List<FallObject> objects = new ArrayList<>();

    public FallingView(Context context) {
        super(context);
    }

    public FallingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addFallObject(FallObject object, int count) {
        for (int i = 0; i < count; i++) {
            objects.add(object);
        }
    }
}
