/*
 * Base activity for form screens, giving subclasses helpers that read trimmed text from EditTexts,
 * validate fields by setting and clearing errors on their TextInputLayouts, attach input masks,
 * set HTML text, load ads and start activities with slide transitions. Validators pair a field id
 * with its layout id, read the field through getInputText, report through showError or clearError,
 * and return false on the first failure. Back navigation, whether by the back key or the toolbar
 * home button, plays the reverse slide.
 */
package app.ui;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.mask.MaskWatcher;

import br.com.melvonex.R;
import br.com.melvonex.fitnezz.activity.LoginActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class FormActivity extends AppCompatActivity {

    protected void showErrorRes(int idLayout, int idMessage) {
        showError(idLayout, getString(idMessage));
    }

    protected void showError(int idLayout, String msg) {
        TextInputLayout layout = findViewById(idLayout);

        // A missing layout id is ignored rather than causing a failure.
        if (layout != null) {
            layout.setErrorEnabled(true);
            layout.setError(msg);
        }

    }

    protected void setTextInView(int idText, String value, View layoutView) {
        TextView text = layoutView.findViewById(idText);

        if (text != null) {
            text.setText(value);
        }
    }

    protected void openActivity(View view, Class classActivity) {
        // Uses the view's context and always plays the forward slide after starting.
        Intent intent = new Intent(view.getContext(), classActivity);
        startWithTransition(intent);
    }

    protected boolean validateRequired(int idLabel, int idLayout, int idMessage) {
        // Whitespace-only input counts as empty because getInputText trims, and a missing field
        // gives null, which isEmpty also treats as empty.
        if (TextUtils.isEmpty(getInputText(idLabel))) {
            showErrorRes(idLayout, idMessage);
            return false;
        } else {
            clearError(idLayout);
            return true;
        }
    }

    /**
     * The e-mail is required and must have an e-mail's form.
     */
    protected boolean isEmailFieldValid(int idField, int idLayout) {
        if (!validateRequired(idField, idLayout, R.string.required_field)) {
            return false;
        }
        // Reached only after the required check has cleared the layout's error, so a format
        // failure replaces it with invalid_email.
        if (!Patterns.EMAIL_ADDRESS.matcher(getInputText(idField)).matches()) {
            showErrorRes(idLayout, R.string.invalid_email);
            return false;
        }
        return true;
    }

    protected boolean isPasswordFieldValid(int idField, int idLayout) {
        return validateRequired(idField, idLayout, R.string.required_field);
    }

    /**
     * The rule that password_complexity_error states: at least six characters, with a letter
     * and a digit.
     */
    protected boolean isPasswordComplex(String password) {
        // For example, "abc123" passes, while "abcdef" fails for lack of a digit and "a1" fails on
        // length.
        return password.length() >= 6 && password.matches(".*[A-Za-z].*")
                && password.matches(".*[0-9].*");
    }

    protected void setFieldIcon(int idField, int idIcon) {
        TextView view = findViewById(idField);
        // Puts the drawable on the left and passes zero for the other sides, which removes any
        // drawable there.
        view.setCompoundDrawablesWithIntrinsicBounds(idIcon, 0, 0, 0);
    }

    /**
     * Tells that the session has expired, and shows the login screen instead.
     */
    protected void handleExpiredSession() {
        Toast.makeText(getApplicationContext(), R.string.session_has_expired, Toast.LENGTH_LONG).show();
        // Finishing before starting login takes this screen off the back stack, so pressing back
        // from login does not return to it.
        finish();
        startWithTransition(new Intent(this, LoginActivity.class));
    }

    protected void clearError(int idLayout) {
        TextInputLayout layout = findViewById(idLayout);
        // Disabling the error hides its message; unlike showError, this expects the layout to
        // exist.
        layout.setErrorEnabled(false);
    }

    protected void applyMaskRes(int idText, int mask) {
        String maskText = getString(mask);
        applyMask(idText, maskText);
    }

    protected void setHtmlText(int idText, String value) {
        value = "<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\"></head><body>" + value + "</body></html>";

        TextView textView = findViewById(idText);

        if (textView != null) {
            // The flag form of fromHtml exists from API 24; older versions take the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                textView.setText(Html.fromHtml(value, Html.FROM_HTML_MODE_LEGACY));
            } else {
                textView.setText(Html.fromHtml(value));
            }
        }
    }

    public Double getDouble(int idView) {
        String value = getInputText(idView);

        if (!TextUtils.isEmpty(value)) {
            // Throws NumberFormatException for text that is not a number; empty or missing fields
            // give null.
            return Double.valueOf(value);
        }

        return null;
    }

    protected void applyMask(int idText, String mask) {
        EditText view = findViewById(idText);

        if (view != null) {
            // Each call adds another watcher, so masking the same field twice stacks two watchers.
            TextWatcher maskWatcher = MaskWatcher.createMaskWatcher(mask, view);
            view.addTextChangedListener(maskWatcher);
        }

    }

    public void startWithTransition(Intent intent) {
        startActivity(intent);
        animateForward();
    }

    protected void setText(int id, String text) {
        TextView view = findViewById(id);
        if (view != null) {
            view.setText(text);
        }
    }

    protected int[] getResourceIds(int id) {
        TypedArray ta = getResources().obtainTypedArray(id);
        int[] resIds = new int[ta.length()];

        for (int i = 0; i < ta.length(); i++) {
            // Entries that are not resource references read as 0; the array is recycled after
            // copying, so it must not be read afterwards.
            resIds[i] = ta.getResourceId(i, 0);
        }

        ta.recycle();

        return resIds;
    }

    public Integer getInteger(int id) {
        String number = getInputText(id);

        if (!TextUtils.isEmpty(number)) {
            return Integer.valueOf(number);
        }

        return null;
    }

    protected String getInputText(int id) {
        EditText view = findViewById(id);

        if (view == null) {
            return null;
        }

        // Leading and trailing spaces are dropped, so every caller sees trimmed text.
        return view.getText().toString().trim();
    }

    protected void loadAd(int idAd) {
        AdView mAdView = findViewById(idAd);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    protected void showView(int id) {
        View view = findViewById(id);
        view.setVisibility(View.VISIBLE);
    }

    protected void animateForward() {
        this.overridePendingTransition(R.anim.ali_slide_from_right, R.anim.ali_slide_to_left);
    }

    protected void animateBack() {
        this.overridePendingTransition(R.anim.ali_slide_from_left, R.anim.ali_slide_to_right);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        animateBack();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Treats the toolbar home button as back, so it gets the same reverse slide.
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
