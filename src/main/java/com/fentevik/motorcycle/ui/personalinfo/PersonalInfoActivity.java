package com.fentevik.motorcycle.ui.personalinfo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;

import com.fentevik.motorcycle.App;
import com.fentevik.motorcycle.data.User;
import com.fentevik.motorcycle.data.api.Api;
import com.fentevik.motorcycle.data.api.tg.UpDataPersonalParams;
import com.fentevik.motorcycle.databinding.PersonalInfoBinding;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.InputStream;

import app.util.ErrorMessages;
import app.util.RxErrorUtil;
import cn.selrora.common.ui.base.BaseActivity;
import cn.selrora.tracker.R;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Okio;

/**
 * The user's personal info screen, opened from the drawer header (API v1): the avatar row picks a
 * picture and uploads it, the name row edits the nickname; both are saved through pass/api/user/update.
 */
public class PersonalInfoActivity extends BaseActivity {

    private static final int REQUEST_PICK_IMAGE = 1;

    /** Whether the layout's second frame shows; its binding watches it. */
    public final ObservableBoolean frameVisible = new ObservableBoolean();

    private PersonalInfoBinding binding;

    public static void start(Context context) {
        context.startActivity(new Intent(context, PersonalInfoActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_personal_info);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_personal_info);
        binding.setPersonalInfoActivity(this);
        showUser();
    }

    private void showUser() {
        User user = App.getComponent().getUserManager().getCurrentUser();
        binding.addressText.setText(user.getNickName());
        binding.phoneText.setText(user.getPhone());
        binding.genderText.setText(user.getEmail());
        Picasso.get().load(Api.resolveUrl(user.getAvatar().isEmpty() ? "error" : user.getAvatar()))
                .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(binding.avatarImage);
    }

    /** The click handler the layout's rows share: the avatar row and the name row. */
    public void onClick(View view) {
        User user = App.getComponent().getUserManager().getCurrentUser();
        if (view == binding.rootLayout) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK_IMAGE);
        } else if (view == binding.relativeFirst) {
            EditText input = new EditText(this);
            input.setText(user.getNickName());
            new AlertDialog.Builder(this)
                    .setTitle(R.string.personal_nickname)
                    .setView(input)
                    .setPositiveButton(R.string.ok, (dialog, which) -> update(input.getText().toString().trim(), user.getAvatar()))
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != RESULT_OK || data == null) {
            return;
        }
        byte[] image;
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            image = Okio.buffer(Okio.source(in)).readByteArray();
        } catch (IOException e) {
            ErrorMessages.reportAndShowError(e);
            return;
        }
        App.getComponent().getTgService()
                .uploadUserFile(MultipartBody.Part.createFormData("file", "avatar.jpg",
                        RequestBody.create(MediaType.parse("image/*"), image)))
                .compose(RxErrorUtil.observableSchedulersTransformer())
                .subscribe(url -> update(App.getComponent().getUserManager().getCurrentUser().getNickName(), url),
                        ErrorMessages::reportAndShowError);
    }

    private void update(String nickName, String avatar) {
        User user = App.getComponent().getUserManager().getCurrentUser();
        App.getComponent().getTgService()
                .updateUserInfo(new UpDataPersonalParams(nickName, user.getEmail(), user.getPhone(), avatar))
                .compose(RxErrorUtil.observableSchedulersTransformer())
                .subscribe(r -> {
                    App.getComponent().getUserManager().updateProfile(avatar, nickName, user.getEmail());
                    showUser();
                }, ErrorMessages::reportAndShowError);
    }
}
