/*
 * Applies a list of AttrNameId entries to one view.
 */
package app.skin2;

import android.view.View;

import app.skin.attr.AttrNameId;

import java.util.List;

public interface ViewListListener {
    void applyAttrs(View view, List<AttrNameId> attrNames);
}
