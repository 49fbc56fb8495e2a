/*
 * Saripaar form validation helpers. initValidator builds a Validator on the given object and
 * registers that same object as its listener; onValidationFailed reports a failure by toast and on
 * the field.
 */
package com.alvitia.android.zillacore.libzilla.util;

import android.view.View;
import android.widget.EditText;

import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.Validator;

/**
 * 表单校验：activity 自己实现 ValidationListener。
 */
public class ValidatorControllor {

    public static Validator initValidator(Object activity) {
        Validator validator = new Validator(activity);
        // The cast throws ClassCastException if the object does not implement
        // Validator.ValidationListener.
        validator.setValidationListener((Validator.ValidationListener) activity);
        return validator;
    }

    public static void onValidationFailed(View failedView, Rule<?> failedRule) {
        String message = failedRule.getFailureMessage();
        Util.toastMsg(message);
        if (failedView instanceof EditText) {
            // A failed EditText takes focus, and its error shows the same message as the toast.
            failedView.requestFocus();
            ((EditText) failedView).setError(message);
        }
    }
}
