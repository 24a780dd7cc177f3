package de.quarovia.app.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.quarovia.app.R;

/**
 * Stand-in for the sign-in screen, which is not rebuilt. SplashActivity starts it for a result
 * (SplashActivity.RC_LOGIN) when Config.Force_Login is set and goes on to MainActivity whatever the
 * result is. The screen only shows a short note and a button; the button returns RESULT_OK, the back
 * key returns RESULT_CANCELED. The views are built in code, so the stand-in needs no layout.
 */
public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                getResources().getDisplayMetrics());

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(padding, padding, padding, padding);

        TextView tvInfo = new TextView(this);
        tvInfo.setGravity(Gravity.CENTER);
        tvInfo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvInfo.setText("Die Anmeldung ist in dieser Version nicht verfügbar.");
        root.addView(tvInfo, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        Button btnContinue = new Button(this);
        btnContinue.setText(R.string.button_ok);
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonParams.topMargin = padding;
        root.addView(btnContinue, buttonParams);

        setContentView(root);
    }

    @Override
    public void onBackPressed() {
        // Back also returns to SplashActivity, which continues on any result.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }
}
