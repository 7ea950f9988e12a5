// Stand-in for the framework's sign-in screen (ApplicationConfig.LoginAction): a user name only, no password or server.
package com.fanzhou.school;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.fanzhou.R;
import com.fanzhou.util.StringUtil;

public class LoginActivity extends Activity implements View.OnClickListener {
	private EditText etUsername;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		etUsername = (EditText) findViewById(R.id.etUsername);
		findViewById(R.id.btnLogin).setOnClickListener(this);
	}

	/** Stores a typed name as the signed-in user and answers RESULT_OK; an empty name keeps the screen open. */
	@Override
	public void onClick(View v) {
		String username = etUsername.getText().toString();
		if (StringUtil.isEmpty(username)) {
			return;
		}
		SaveLoginInfo.setUsername(this, username);
		setResult(RESULT_OK);
		finish();
	}
}
