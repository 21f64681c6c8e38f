/*
 * Mutable data holder for one typed row: selection, expansion and flag states, label and hint
 * texts plus footer and detail texts, and a color resource that defaults to R.color.text_black.
 */
package app.poll.option;

import androidx.annotation.ColorRes;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.post.adapter.ItemType;

public class OptionItem {
  public ItemType type;
  public boolean selected = false;
  public boolean expanded = false;
  public boolean flagged = false;
  public String label;
  public String hint;
  public String footerText;
  public String detailText;
  @ColorRes
  public int colorRes = R.color.text_black;

  public static OptionItem of(ItemType t) {
    // Passes 0 as colorRes, replacing the text_black default, and empty strings for label and
    // hint.
    return new OptionItem(t, "", "", false, 0);
  }

  public static OptionItem ofText(ItemType t, String label, String hint, @ColorRes int colorRes) {
    return new OptionItem(t, label, hint, false, colorRes);
  }


  public static OptionItem ofChecked(ItemType t, boolean v) {
    // Goes through the two-argument constructor, so label and hint stay null and colorRes keeps
    // the text_black default.
    return new OptionItem(t, v);
  }

  /**
   * Only these five fields are set; expanded, selected, footerText and detailText keep their
   * defaults.
   */
  public OptionItem(ItemType type, String label, String hint, boolean flagged, @ColorRes int colorRes) {
    this.type = type;
    this.label = label;
    this.hint = hint;
    this.colorRes = colorRes;
    this.flagged = flagged;
  }

  public OptionItem(ItemType type, boolean v) {
    this.type = type;
    this.selected = v;
  }

  public boolean isExpanded() {
    return this.expanded;
  }

  public boolean isSelected() {
    return this.selected;
  }

  public void setExpanded(boolean expanded) {
    this.expanded = expanded;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }
}
