/*
 * Shows the signed-in user's profile fields and lets the user edit them through dialogs and
 * pop-ups. Each edit sends a key constant and the new value to the presenter through setUserInfo.
 * The presenter answers through updateUserInof, which matches the same key to update the right
 * text view, the cached userBean and the stored user data. Head images take a separate route:
 * onActivityResult passes the cropped bitmap to setUserIcon, and onHeadIconUploadSuccess shows the
 * returned URL. An EventBus subscription, registered in initView and released in onDestroy,
 * reloads the phone number when a matching refresh event is posted.
 */
package com.evtalor.threebears.ui.main.mine.edituserinfo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtalor.threebears.R;
import com.evtalor.threebears.custom_view.dialog.ChoicePictureDialog;
import com.evtalor.threebears.custom_view.popup.AddressPickPopupWindow;
import com.evtalor.threebears.custom_view.popup.DatePickPopupWindow;
import com.evtalor.threebears.model.entity.UserBean;
import com.evtalor.threebears.ui.main.mine.MineFragment;
import com.evtalor.threebears.ui.main.user.bindphone.BindphoneActivity;
import com.evtalor.threebears.ui.mvp.MVPBaseActivity;
import com.evtalor.threebears.utils.KeyBoardUtils;
import com.evtalor.threebears.utils.UserDataUtils;
import com.evtalor.threebears.utils.Verifier;
import com.evtalor.threebears.utils.imgeload.ImageLoadUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditUserInfoActivity extends MVPBaseActivity<EditUserInfoContract.View, EditUserInfoPresenter> implements EditUserInfoContract.View {

    @BindView(R.id.aeu_iv_userIcon)
    ImageView      aeuIvUserIcon;
    @BindView(R.id.aeu_btn_headIcon)
    LinearLayout   aeuBtnHeadIcon;
    @BindView(R.id.aeu_tv_useName)
    TextView       aeuTvUseName;
    @BindView(R.id.aeu_btn_userName)
    LinearLayout   aeuBtnUserName;
    @BindView(R.id.aeu_tv_fxId)
    TextView       aeuTvFxId;
    @BindView(R.id.aeu_tv_phoneNumber)
    TextView       aeuTvPhoneNumber;
    @BindView(R.id.aeu_tv_brithday)
    TextView       aeuTvBrithday;
    @BindView(R.id.aeu_btn_brithday)
    LinearLayout   aeuBtnBrithday;
    @BindView(R.id.aeu_tv_gender)
    TextView       aeuTvGender;
    @BindView(R.id.aeu_btn_gender)
    LinearLayout   aeuBtnGender;
    @BindView(R.id.aeu_tv_address)
    TextView       aeuTvAddress;
    @BindView(R.id.aeu_btn_address)
    LinearLayout   aeuBtnAddress;
    @BindView(R.id.aeu_tv_qq)
    TextView       aeuTvQq;
    @BindView(R.id.aeu_btn_QQ)
    LinearLayout   aeuBtnQQ;
    @BindView(R.id.aeu_btn_likeGame)
    LinearLayout   aeuBtnLikeGame;
    @BindView(R.id.aeu_btn_phoneNumber)
    LinearLayout   aeuBtnPhoneNumber;
    @BindView(R.id.aeu_tv_likeGame)
    TextView       aeuTvLikeGame;

    /**
     * These keys are passed to setUserInfo and matched again in updateUserInof. Only their
     * identity matters, so each must stay distinct from the others and from KEY_NICKNAME.
     */
    private final static String KEY_BRITHDAY    = "1";
    private final static String KEY_GENDER      = "2";
    private final static String KEY_ADDRESS     = "3";
    private final static String KEY_QQ          = "4";
    private final static String KEY_LIKEGAME    = "5";
    private final static String KEY_PHONENUMBER = "6";
    public final static  String KEY_NICKNAME    = "nickname";
    /**
     * The three input views are created once in initIntentData and reused by their dialogs every
     * time those dialogs are shown, so text left in them carries over unless it is cleared.
     */
    private EditText            qqEditView;
    private EditText            likeGameEditView;
    private EditText            nickNameEditView;

    /**
     * In-memory copy of the stored user record. updateUserInof edits it and saves it back, and
     * refreshUserData replaces it with a freshly loaded one.
     */
    UserBean userBean;
    private ChoicePictureDialog choicePictureDialog;
    private DatePickPopupWindow datePickPopupWindows;
    private AlertDialog         genderDialog;
    /**
     * Items for the gender dialog. The tapped index picks the string that is sent; for example,
     * index 1 sends genders[1] under KEY_GENDER.
     */
    private String[]            genders = {"男", "女"};
    private AlertDialog         QQDialog;
    private AddressPickPopupWindow addressPickPopupWindow;
    private AlertDialog            likeGameDialog;
    private AlertDialog            nickNameDialog;

    @Override
    protected void initIntentData( ) {
        // initView reads userBean without a null check, and onViewClicked uses the edit views, so
        // these assignments must happen before either of those runs.
        userBean = UserDataUtils.getUserBean();
        qqEditView = new EditText(this);
        likeGameEditView = new EditText(this);
        nickNameEditView = new EditText(this);
    }

    @Override
    protected void createView(final Bundle savedInstanceState) {
        setContentLayout(R.layout.act_edit_userinfo);

    }

    @Override
    protected void initView( ) {
        setNormalTitleBar(true, "个人信息");
        ImageLoadUtils.loadRoundHeadImage(this, aeuIvUserIcon, userBean.getImage());
        aeuTvUseName.setText(Verifier.existence(userBean.getNickname()));
        aeuTvFxId.setText(Verifier.existence(userBean.getUid()));
        aeuTvPhoneNumber.setText(Verifier.existence(userBean.getPhone()));
        aeuTvBrithday.setText(Verifier.existence(userBean.getBirthday()));
        aeuTvGender.setText(Verifier.existence(userBean.getSex()));
        aeuTvAddress.setText(Verifier.existence(userBean.getAddress()));
        aeuTvQq.setText(Verifier.existence(userBean.getQq()));
        aeuTvLikeGame.setText(Verifier.existence(userBean.getIntro()));
        // Registers refreshUserData for events; this is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy( ) {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.aeu_btn_brithday, R.id.aeu_tv_phoneNumber, R.id.aeu_btn_headIcon,
            R.id.aeu_btn_QQ, R.id.aeu_btn_gender, R.id.aeu_btn_likeGame,
            R.id.aeu_btn_address, R.id.aeu_btn_userName})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.aeu_btn_brithday:
                // An existing popup that is not showing is shown again. When none exists yet, or
                // the existing one is still showing, a new popup is built and its listener
                // attached.
                if (datePickPopupWindows != null && !datePickPopupWindows.isShowing()) {
                    datePickPopupWindows.showAtLocation(view);
                } else {
                    datePickPopupWindows = new DatePickPopupWindow(LayoutInflater.from(EditUserInfoActivity.this).inflate(R.layout.pop_wheel_date_pick, null));
                    // The picked date goes to the presenter under KEY_BRITHDAY. The label changes
                    // only when updateUserInof is called back.
                    datePickPopupWindows.setOnDatePickListener(date -> mPresenter.setUserInfo(KEY_BRITHDAY, date));
                    datePickPopupWindows.showAtLocation(view);
                }

                break;
            case R.id.aeu_tv_phoneNumber:
                // The phone number is not edited on this screen. Tapping its text view opens
                // BindphoneActivity, and the refresh event later updates the label.
                jumpTo(BindphoneActivity.class);
                break;
            case R.id.aeu_btn_headIcon:
                // The picture dialog is created lazily and kept; onActivityResult may also create
                // it.
                if (choicePictureDialog == null) {
                    choicePictureDialog = new ChoicePictureDialog(this);
                }
                choicePictureDialog.showDialog();
                break;
            case R.id.aeu_btn_QQ:
                if (QQDialog == null) {
                    // This is set only when the dialog is first built, because the same edit view
                    // is reused afterwards; it limits input to numbers.
                    qqEditView.setInputType(InputType.TYPE_CLASS_NUMBER);
                    QQDialog = new AlertDialog.Builder(this, R.style.md_dialog)
                            .setView(qqEditView)
                            .setMessage("请输入QQ号码")
                            .setPositiveButton("确认", (di, i) -> {
                                String qq = qqEditView.getText().toString();
                                // If Verifier.isNotNUll rejects the text, only a toast is shown
                                // and nothing is sent. Otherwise the value is sent, the field is
                                // cleared and the keyboard hidden, so the next opening starts
                                // empty.
                                if (Verifier.isNotNUll(qq)) {
                                    mPresenter.setUserInfo(KEY_QQ, qq);
                                    qqEditView.setText("");
                                    KeyBoardUtils.setInputGone(this, qqEditView);
                                    di.dismiss();
                                } else {
                                    Toast.makeText(this, "请输入正确的QQ号码", Toast.LENGTH_LONG).show();
                                }
                            })
                            .setNegativeButton("取消", (di, i) -> {
                                di.dismiss();
                            }).create();
                }
                QQDialog.show();
                break;
            case R.id.aeu_btn_gender:
                if (genderDialog == null) {
                    // Picking an item sends the matching gender string. The label waits for the
                    // updateUserInof callback.
                    genderDialog = new AlertDialog.Builder(this, R.style.md_dialog)
                            .setItems(genders, (dialogInterface, i) -> mPresenter.setUserInfo(KEY_GENDER, genders[i])).create();
                }
                genderDialog.show();
                break;
            case R.id.aeu_btn_address:
                if (addressPickPopupWindow == null) {
                    addressPickPopupWindow = new AddressPickPopupWindow(LayoutInflater.from(EditUserInfoActivity.this).inflate(R.layout.popup_address_pick, null));
                    addressPickPopupWindow.setOnAddressPickListener(address -> mPresenter.setUserInfo(KEY_ADDRESS, address));
                }
                // The address popup is built once with its listener and then shown anchored to the
                // tapped row.
                addressPickPopupWindow.showAtLocation(view);
                break;
            case R.id.aeu_btn_likeGame:
                // The field is refilled with the cached intro on every click, before the reused
                // dialog is shown, so the user edits the current value.
                likeGameEditView.setText(userBean.getIntro());
                if (likeGameDialog == null) {
                    likeGameEditView.setInputType(InputType.TYPE_CLASS_TEXT);
                    likeGameDialog = new AlertDialog.Builder(this, R.style.md_dialog)
                            .setView(likeGameEditView)
                            .setMessage("输入提示:感兴趣的游戏,多个游戏使用\",\"号隔开")
                            .setPositiveButton("确认", (di, i) -> {
                                String likeGame = likeGameEditView.getText().toString();
                                if (Verifier.isNotNUll(likeGame)) {
                                    mPresenter.setUserInfo(KEY_LIKEGAME, likeGame);
                                    likeGameEditView.setText("");
                                    KeyBoardUtils.setInputGone(this, likeGameEditView);
                                    di.dismiss();
                                } else {
                                    Toast.makeText(this, "内容不能为空字符", Toast.LENGTH_LONG).show();
                                }
                            })
                            .setNegativeButton("取消", (di, i) -> {
                                di.dismiss();
                            }).create();

                }
                likeGameDialog.show();
                break;
            case R.id.aeu_btn_userName:
                // the nickname may only be changed once
                if ("0".equals(userBean.getModified_nickname())){
                    if (nickNameDialog == null) {
                        nickNameDialog = new AlertDialog.Builder(this, R.style.md_dialog)
                                .setMessage("提示:昵称只能更改一次,请谨慎输入")
                                .setView(nickNameEditView)
                                .setPositiveButton("确认", (di, i) -> {
                                    String nickName = nickNameEditView.getText().toString();
                                    if (Verifier.isNotNUll(nickName)) {
                                        mPresenter.setUserInfo(KEY_NICKNAME, nickName);
                                        nickNameEditView.setText("");
                                        KeyBoardUtils.setInputGone(this, nickNameEditView);
                                        di.dismiss();
                                    } else {
                                        Toast.makeText(this, "昵称不能为空字符", Toast.LENGTH_LONG).show();
                                    }
                                })
                                .create();

                    }
                    nickNameDialog.show();
                }
                break;
        }
    }

    /**
     * Every activity result is passed to the picture dialog, which is created first if the field
     * is still null. The dialog's listener hands the cropped bitmap to setUserIcon, and the new
     * image appears only once onHeadIconUploadSuccess is called.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (choicePictureDialog == null) {
            choicePictureDialog = new ChoicePictureDialog(this);
        }
        choicePictureDialog.onActivityResult(this, requestCode, resultCode, data, new ChoicePictureDialog.getCropImgBitmapListener() {
            @Override
            public void goToBitmap(Bitmap bitmap) {
                mPresenter.setUserIcon(bitmap);
            }
        });
    }

    @Override
    public void onHeadIconUploadSuccess(final String pathToUrl) {
        // Shows the uploaded image from the returned URL; userBean is not changed here.
        ImageLoadUtils.loadRoundHeadImage(this, aeuIvUserIcon, pathToUrl);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserData(String event) {
        // Other event strings are ignored. The whole userBean is reloaded from storage, but only
        // the phone label is redrawn.
        if (MineFragment.EVENT_REFRESH_LOCAL_USER_DATA_SHOW.equals(event)) {
            userBean = UserDataUtils.getUserBean();
            updateUserInof(KEY_PHONENUMBER, userBean.getPhone());
        }
    }

    /**
     * Dispatches on the key that was sent with setUserInfo, and an unmatched key changes nothing.
     * Apart from the phone case, each branch sets the label, updates userBean and saves the whole
     * record through UserDataUtils.saveUserData.
     */
    @Override
    public void updateUserInof(String key, String value) {
        switch (key) {
            // The phone case only updates the label. refreshUserData has just reloaded userBean,
            // so this path does not save anything.
            case KEY_PHONENUMBER:
                aeuTvPhoneNumber.setText(value);
                break;
            case KEY_BRITHDAY:
                aeuTvBrithday.setText(value);
                userBean.setBirthday(value);
                UserDataUtils.saveUserData(userBean);
                break;
            case KEY_GENDER:
                aeuTvGender.setText(value);
                userBean.setSex(value);
                UserDataUtils.saveUserData(userBean);
                break;
            case KEY_LIKEGAME:
                aeuTvLikeGame.setText(value);
                userBean.setIntro(value);
                UserDataUtils.saveUserData(userBean);
                break;
            case KEY_QQ:
                aeuTvQq.setText(value);
                userBean.setQq(value);
                UserDataUtils.saveUserData(userBean);
                break;
            case KEY_ADDRESS:
                aeuTvAddress.setText(value);
                userBean.setAddress(value);
                UserDataUtils.saveUserData(userBean);
                break;
            case KEY_NICKNAME:
                aeuTvUseName.setText(value);
                userBean.setNickname(value);
                // Marks the one-time change as used, which stops onViewClicked from opening the
                // nickname dialog again.
                userBean.setModified_nickname("1");
                UserDataUtils.saveUserData(userBean);
                break;
        }
    }
}
