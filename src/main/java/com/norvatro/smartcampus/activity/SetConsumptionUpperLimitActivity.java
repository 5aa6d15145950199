/*
 * Lets the user view and change the current student's spending limit. loadData fetches the stored
 * limit and sets the radio buttons, the amount field, limitFlag and money from it. The radio
 * listeners keep limitFlag, money and the field's focus in step with the chosen button. The
 * confirm button checks this state, and when it is valid, submitLimitMoneyInfo sends the student
 * id, limitFlag and money, then closes the page on success. The avatar, name and account shown
 * come from PreferenceUtil.
 */
package com.norvatro.smartcampus.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.bean.response.BaseResult;
import com.norvatro.smartcampus.bean.response.ConsumptionLimitResult;
import com.norvatro.smartcampus.glide.PictureLoader;
import com.norvatro.smartcampus.network.ApiMethods;
import com.norvatro.smartcampus.network.ObserverOnNextListener;
import com.norvatro.smartcampus.network.ProgressObserver;
import com.norvatro.smartcampus.utils.KeyboardUtil;
import com.norvatro.smartcampus.utils.LogUtil;
import com.norvatro.smartcampus.utils.PreferenceUtil;
import com.norvatro.smartcampus.utils.StringUtil;
import com.norvatro.smartcampus.utils.ToastUtil;
import com.norvatro.smartcampus.utils.VerifyUtil;

/**
 * description: 设置消费限额页面
 */

public class SetConsumptionUpperLimitActivity extends TitleActivity implements CompoundButton.OnCheckedChangeListener {
	private ImageView avatarImg;
	private TextView nameText;
	private TextView studentNumberText;
	private RadioButton noLimitRadioBtn;
	private RadioButton limitMoneyRadioBtn;
	private EditText moneyEdit;
	private Button sureBtn;

	private int limitFlag;  // 是否限制标志，0：无限额，1：有限额
	/**
	 * The amount sent along with limitFlag; it is reset to 0 whenever no limit is chosen.
	 */
	private double money;  // 限额

	private void initModel() {
		loadData();
	}

	private void initView() {
		setTitle(getResources().getString(R.string.set_consumption_upper_limit));

		avatarImg = findViewById(R.id.avatar_img);
		nameText = findViewById(R.id.name_text);
		studentNumberText = findViewById(R.id.student_number_text);

		PictureLoader.circleLoad(this, PreferenceUtil.getStudentAvatar(), avatarImg);
		nameText.setText(PreferenceUtil.getStudentName());
		studentNumberText.setText(PreferenceUtil.getStudentAccount());

		noLimitRadioBtn = findViewById(R.id.no_limit_radio_btn);
		limitMoneyRadioBtn = findViewById(R.id.limit_money_radio_btn);
		moneyEdit = findViewById(R.id.money_edit);
		moneyEdit.clearFocus();
		sureBtn = findViewById(R.id.sure_btn);
	}

	/**
	 * 获取消费限额
	 */
	private void loadData() {
		ObserverOnNextListener observerOnNextListener = new ObserverOnNextListener<BaseResult<ConsumptionLimitResult>>() {
			@Override
			public void onNext(BaseResult<ConsumptionLimitResult> result) {
				if (result.isRequestSuccess()) {
					// The balance is truncated before the comparison. A stored limit of 0.5 counts
					// as 0 and the page shows no limit, while 1.2 selects the limit button.
					if ((int)result.getData().getLimitBalance() > 0) {
						limitFlag = 1;
						// If the radio listeners are already attached, this also runs
						// updateCheckRadioBtn, which focuses the field and opens the keyboard.
						limitMoneyRadioBtn.setChecked(true);

						String limitMoney = StringUtil.formatMoney(result.getData().getLimitBalance());
						LogUtil.i("limitMoney: " + limitMoney);
						moneyEdit.setText(limitMoney);
						LogUtil.i("limitMoney1: " + moneyEdit.getText().toString().trim());
						// Moves the cursor to the end of the formatted amount; for example, a
						// 5-character string puts it at index 5.
						moneyEdit.setSelection(limitMoney.length());
						money = result.getData().getLimitBalance();
					} else {
						limitFlag = 0;
						noLimitRadioBtn.setChecked(true);
						moneyEdit.setText("");
					}
				}
			}
		};
		ApiMethods.getConsumptionLimitInfo(new ProgressObserver<>(this, observerOnNextListener), PreferenceUtil.getStudentId());
	}

	private void setListener() {
		noLimitRadioBtn.setOnCheckedChangeListener(this);
		limitMoneyRadioBtn.setOnCheckedChangeListener(this);

		sureBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (limitFlag == 1) {  // 限额
					String limitMoney = moneyEdit.getText().toString().trim();
					if (limitMoney.isEmpty()) {
						ToastUtil.shortToast(SetConsumptionUpperLimitActivity.this, "输入金额不能为空");
						return;
					}
					// The text is parsed only after VerifyUtil accepts it. A rejected amount, or a
					// non-positive one such as "0", leaves money at 0 and stops with an error
					// toast.
					money = VerifyUtil.verifyMoney(limitMoney) ? Double.valueOf(limitMoney) : 0;
					if (!VerifyUtil.verifyMoney(limitMoney) || !(money > 0)) {
						ToastUtil.shortToast(SetConsumptionUpperLimitActivity.this, "输入金额有误");
						return;
					}
				} else if (limitFlag == 0) {  // 不限额
					// No limit is sent as flag 0 with amount 0.
					money = 0;
				} else {
					return;
				}
				submitLimitMoneyInfo();
			}
		});
	}

	/**
	 * 设置消费限额
	 */
	private void submitLimitMoneyInfo() {
		ObserverOnNextListener observerOnNextListener = new ObserverOnNextListener<BaseResult<ConsumptionLimitResult>>() {
			@Override
			public void onNext(BaseResult<ConsumptionLimitResult> result) {
				// On a failed response the page stays open with no message.
				if (result.isRequestSuccess()) {
					ToastUtil.shortToast(SetConsumptionUpperLimitActivity.this, "设置成功");
					finish();
				}
			}
		};
		ApiMethods.submitConsumptionLimitInfo(new ProgressObserver<>(this, observerOnNextListener),PreferenceUtil.getStudentId(), limitFlag, money);
	}

	/**
	 * 更新单选按钮选中状态
	 */
	private void updateCheckRadioBtn(int viewId) {
		// Checking one button unchecks the other, which fires onCheckedChanged with false. That
		// call is ignored there, so the switch does not recurse.
		switch (viewId) {
			case R.id.limit_money_radio_btn:
				limitMoneyRadioBtn.setChecked(true);
				noLimitRadioBtn.setChecked(false);
				limitFlag = 1;
				// The field is made focusable again because choosing no limit turns focus off.
				moneyEdit.setFocusable(true);
				moneyEdit.setFocusableInTouchMode(true);
				moneyEdit.requestFocus();
				KeyboardUtil.openKeyboard(SetConsumptionUpperLimitActivity.this, moneyEdit);
				break;
			case R.id.no_limit_radio_btn:
				noLimitRadioBtn.setChecked(true);
				limitMoneyRadioBtn.setChecked(false);
				limitFlag = 0;
				money = 0;
				moneyEdit.setText("");
				moneyEdit.clearFocus();
				// Turning focus off prevents entering an amount while no limit is chosen.
				moneyEdit.setFocusable(false);
				moneyEdit.setFocusableInTouchMode(false);
				KeyboardUtil.closeKeyboard(SetConsumptionUpperLimitActivity.this);
				break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
		// Only the newly checked button is handled; the uncheck of the other button is skipped.
		if (b) {
			updateCheckRadioBtn(compoundButton.getId());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_consumption_upper_limit);
		// initModel sends the request before the views are looked up. initView and setListener
		// then prepare the views and listeners that loadData's callback uses when the response
		// arrives.
		initModel();
		initView();
		setListener();
	}
}
