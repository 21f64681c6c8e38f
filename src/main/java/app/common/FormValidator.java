package app.common;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Enables a form's target view (a commit button, a get-code view) only while every input holds
 * text and the condition, when one is set, passes; the linked views follow the target. Each edit
 * of an input checks the form again.
 */
public class FormValidator {

    /**
     * An extra check on top of the filled inputs.
     */
    public interface Condition {
        boolean check(FormValidator validator);
    }

    private final Activity activity;
    private final List<EditText> inputs = new ArrayList<>();
    private final List<View> linkedViews = new ArrayList<>();
    private View target;
    private Condition condition;
    private boolean autoUpdate;

    private FormValidator(Activity activity) {
        this.activity = activity;
    }

    public static FormValidator with(Activity activity) {
        return new FormValidator(activity);
    }

    public FormValidator addInput(EditText input) {
        if (input != null) {
            inputs.add(input);
        }
        return this;
    }

    public FormValidator bindTarget(View target) {
        this.target = target;
        return this;
    }

    public FormValidator addLinkedView(View view) {
        if (view != null) {
            linkedViews.add(view);
        }
        return this;
    }

    /**
     * With true, build() checks the form at once, so the target starts in the state the current
     * inputs give; otherwise it keeps its state until the first edit.
     */
    public FormValidator setAutoUpdate(boolean autoUpdate) {
        this.autoUpdate = autoUpdate;
        return this;
    }

    public FormValidator setCondition(Condition condition) {
        this.condition = condition;
        return this;
    }

    /**
     * Starts watching the inputs.
     */
    public FormValidator build() {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                update();
            }
        };
        for (EditText input : inputs) {
            input.addTextChangedListener(watcher);
        }
        if (autoUpdate) {
            update();
        }
        return this;
    }

    /**
     * True when every input holds text and the condition passes.
     */
    public boolean isValid() {
        for (EditText input : inputs) {
            if (TextUtils.isEmpty(input.getText())) {
                return false;
            }
        }
        return condition == null || condition.check(this);
    }

    /**
     * Checks the form and enables or disables the target and the linked views.
     */
    public void update() {
        if (activity != null && activity.isFinishing()) {
            return;
        }
        boolean valid = isValid();
        if (target != null) {
            target.setEnabled(valid);
        }
        for (View view : linkedViews) {
            view.setEnabled(valid);
        }
    }
}
