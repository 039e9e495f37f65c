/*
 * Edits the user's profile. setupData fills the account and nickname from preferences and loads
 * the saved avatar URL into headImage. A new avatar is chosen through a popup; onActivityResult
 * then sends gallery or camera images to PhotoPicker.cropImage and saves the cropped bitmap
 * through ImageFiles.saveBitmap, keeping its path in headPath. The save click requires a change
 * and a trimmed nickname of at least three characters, then submitProfile posts the nickname,
 * attaching the avatar file only when headPath is set. headPath decides both whether a save counts
 * as a change and whether a file is sent.
 */
package com.veltavan.ddkx.activity.person;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.veltavan.ddkx.R;
import com.veltavan.ddkx.base.BaseActivity;
import com.veltavan.ddkx.net.ApiClient;
import com.veltavan.ddkx.view.CircleImageView;
import com.veltavan.ddkx.view.PhotoPopup;

import java.io.File;
import java.util.HashMap;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import app.util.ImageFiles;
import app.util.PhotoPicker;

/**
 * @description 个人资料
 */
public class PesronDataActivity extends BaseActivity {

    LinearLayout uploadHeadLayout, locationLayout;
    TextView saveButton;
    CircleImageView headImage;
    EditText nicknameEdit;
    PhotoPopup popupWindow;
    TextView accountText;
    /**
     * Case 2 of onActivityResult reads the camera image from DCIM/Camera/<photoName>.jpg under
     * external storage, so this must hold the name the photo was saved with.
     */
    String photoName;
    private File headFile;
    /**
     * headPath stays null until a crop result is saved; a non-null value marks a pending new
     * avatar.
     */
    private String headPath = null, picUrl = null;


    // 提交昵称，有新头像时一并上传
    private void submitProfile() {
        // The id is read from preferences with a null default. The nickname is sent as typed,
        // while onSaveOrUploadClick validates the trimmed text.
        HashMap<String, String> params = new HashMap<>();
        params.put("cmd", "appuserService.updateAppuserInfo");
        params.put("id", preferences.getString("id", null));
        params.put("nickname", nicknameEdit.getText().toString());

        // Derived anew from headPath on every submit; null means a text-only request.
        if (headPath != null) {
            headFile = new File(headPath);
        } else {
            headFile = null;
        }
        ApiClient.RequestBuilder requestBuilder = new ApiClient.RequestBuilder()
                .url("https://api.example/app-api/centerHandler")
                .params(params);
        // Separate callbacks handle the plain save and the save carrying the picture. The file
        // goes under the form field name "pic".
        if (headFile == null) {
            requestBuilder.execute(new SaveProfileCallback(this), this);
        } else {
            requestBuilder.addFile(new Pair<String, File>("pic", headFile)).execute(new SaveProfileWithPictureCallback(this), this);
        }
    }

    // 点击选择头像
    private View.OnClickListener popupClickListener = new AvatarPickClickListener(this);

    /**
     * Needs the view fields already bound. An empty picUrl shows the default avatar through
     * showImageForEmptyUri, and loading and failed loads show it as well.
     */
    void setupData() {
        setLeftButton(0, R.drawable.ic_back);
        setTitleText("个人信息");
        picUrl = preferences.getString("picUrl", "");
        accountText.setText(preferences.getString("account", ""));
        nicknameEdit.setText(preferences.getString("nickname", ""));
        // RGB_565 stores two bytes per pixel instead of four. EXACTLY scales the decoded image to
        // the target view's size.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_defaultavatar)
                .showImageOnFail(R.drawable.ic_defaultavatar)
                .showImageForEmptyUri(R.drawable.ic_defaultavatar)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565) // 设置图片以如何的编码方式显示
                .build();// 创建配置过得DisplayImageOption对象
        ImageLoader.getInstance().displayImage(picUrl, headImage, options);
    }

    // 点击上传头像或保存
    void onSaveOrUploadClick(View view) {
        // The upload row and the save button share this handler, so the view id picks the branch;
        // any other id does nothing.
        if (view.getId() == R.id.data_uploadhead) {
            showPhotoPopup();
        } else if (view.getId() == R.id.data_save) { //点击【完成】
            //有新头像或昵称已修改
            if (headPath != null || !(nicknameEdit.getText().toString().trim()).equals(preferences.getString("nickname", ""))) {
                //验证昵称后提交
                if (nicknameEdit.getText().toString().trim().length() < 3) {
                    // Example: a nickname of " ab " trims to "ab", length 2, so this message shows
                    // even when a new avatar was cropped; "abc" passes.
                    showMessage("用户名不能少于三个字符");
                } else {
                    submitProfile();
                }
            } else {
                // Reached only when no avatar was cropped and the trimmed nickname equals the
                // stored one, e.g. stored "abc" and typed "abc ".
                showMessage("未作出任何修改");
            }
        }
    }

    // 弹出选择头像的窗口
    private void showPhotoPopup() {
        // A new popup is built on each click. locationLayout serves only as the anchor for the
        // window the popup attaches to, and the popup sits at the bottom centre.
        popupWindow = new PhotoPopup(PesronDataActivity.this, popupClickListener);
        // 显示窗口
        popupWindow.showAtLocation(locationLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
    }

    // 处理裁剪后通过Intent返回的bitmap图片
    private void handleCropResult(Intent data) {
        // The crop result carries the bitmap in the "data" extra. When the intent has no extras
        // nothing changes, and headPath keeps its previous value.
        Bundle bundle = data.getExtras();
        if (data.getExtras() != null) {
            Bitmap thumbnail = bundle.getParcelable("data");// bitmap 类型
            headImage.setImageBitmap(thumbnail);
            // 保存图片，得到上传用的路径
            this.headPath = ImageFiles.saveBitmap(thumbnail);
        }
    }

    // 处理相册、相机和裁剪的返回结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Case 3 is the only branch that changes headImage and headPath; cases 1 and 2 only start
        // a crop.
        switch (requestCode) {
            case 1:
                // 从相册返回的数据
                if (data != null) {
                    Uri uri = data.getData();
                    PhotoPicker.cropImage(PesronDataActivity.this, uri);
                }
                break;

            case 2:
                // 从相机返回的数据
                File file = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + photoName + ".jpg");
                PhotoPicker.cropImage(PesronDataActivity.this, Uri.fromFile(file));
                break;
            case 3:
                if (data != null) {
                    handleCropResult(data);
                }
                break;
            default:
                break;
        }
        // The superclass receives every result after the switch, whatever the request code.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
