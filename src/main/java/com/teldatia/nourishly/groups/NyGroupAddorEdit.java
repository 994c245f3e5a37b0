/*
 * Lets a user create a new group or edit an existing one: name, description, privacy flag, a logo
 * and a set of topic tags. The logo comes from one of three sources (a stock picker, a typed URL
 * checked by the server, or a camera or gallery photo that is uploaded), and each source ends by
 * storing a remote URL in mLogoImageUrl. onCreate builds the selectable tag list from the topics
 * extra, then switches to edit mode if an existing group was passed in. done() gathers the form
 * into a NyUserGroup and posts it to either the add or the save endpoint, finishing with a result
 * Intent on success. The lock-screen flag set before leaving for the camera or gallery is cleared
 * in onResume based on the last activity result.
 */
package com.teldatia.nourishly.groups;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldatia.FailureRetryHandler;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityNyAddGroupBinding;
import com.teldatia.jsonmapped.NyAddGroupResponse;
import com.teldatia.jsonmapped.NySaveGroupResponse;
import com.teldatia.jsonmapped.NyTopicTag;
import com.teldatia.jsonmapped.NyUserGroup;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.jsonmapped.ValidateImageUrlResponse;
import com.teldatia.photosofmeals.squarecamera.CameraActivity;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.ButtonBottomSheetFragment;
import com.teldatia.util.LogWrapper;
import com.teldatia.util.OnSingleClickListener;
import com.teldatia.util.ResizePhotoUtil;
import com.teldatia.util.StaggeredLayoutManager;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.codehaus.jackson.type.TypeReference;

public class NyGroupAddorEdit extends RRNoDrawActivity {
  private static final String TAG = "NyGroupAddorEdit";

  /**
   * Request codes for startActivityForResult and requestPermissions; onActivityResult and
   * onRequestPermissionsResult dispatch on them, so each must differ from the others and from
   * Crop.REQUEST_CROP.
   */
  private static final int REQUEST_CAMERA = 0;
  private final static int REQUEST_CAMERA_PERMISSION = 2;
  private final static int REQUEST_STORAGE_PERMISSION = 3;
  private final static int REQUEST_CHOOSE_PHOTO = 4;

  private static final int STOCK_GROUP_LOGO_REQUEST_CODE = 39;

  /**
   * Optional JSON of the group to edit; when present and parsable it puts the screen into edit
   * mode.
   */
  @InjectExtra(value = "edit_group_data_json", optional = true) private String mEditGroupDataJSON;
  /**
   * Required JSON array of every topic tag the user may choose from; it is parsed into mTags in
   * onCreate.
   */
  @InjectExtra("topics_json") private String mTopicsJSON;

  private NyUserGroup mEditGroup;
  /**
   * Shared with TagsAdapter as the same list instance, so selections made in setupForEdit or by
   * tapping are what done() reads back.
   */
  ArrayList<Tag> mTags;
  private TagsAdapter mAdapter;
  /**
   * Remote URL of the chosen logo; null until a logo source succeeds, and validate() refuses to
   * submit while it is null.
   */
  private String mLogoImageUrl;

  private ActivityNyAddGroupBinding binding;

  //Image capture
  private boolean mRequestingCameraPermission = false;
  private boolean mRequestingStoragePermission = false;
  /**
   * Sentinel for the last request and result codes; it differs from RESULT_OK (-1), so onResume
   * treats an unset result as not OK.
   */
  private final static int NOT_SET = -100;
  private int mLastRequestCode = NOT_SET;
  private int mLastResultCode = NOT_SET;
  /**
   * Destination of the square crop, kept in a field because the crop activity returns separately
   * and onActivityResult needs it then.
   */
  private Uri mCroppedUri;

  /**
   * Wraps the group under "group_data" and posts it to the add endpoint. On success it returns the
   * id of the final entry in the response's userGroups list as "created_group_with_id"; on failure
   * the retry reruns done(), which reads the form again rather than reusing userGroup.
   */
  private void doAddGroupData(NyUserGroup userGroup) {
    ObjectMapper mapper = SAMapper.objectMapperInstance();
    ObjectNode jsonNode = mapper.createObjectNode();
    jsonNode.put("group_data", mapper.valueToTree(userGroup));

    new SAHTTPRequest<NyAddGroupResponse>("/nourishly_groups/add_group", jsonNode, new SAHTTPDelegate<NyAddGroupResponse>() {
      @Override
      public void requestFailed(FailureType failure, String errorText, int errorCode, HashMap<String, Object> errorData) {
        genericNetworkFailureWithRetry(failure, new FailureRetryHandler() {
          @Override
          public void retry() {
            NyGroupAddorEdit.this.done();
          }
        });
      }

      @Override
      public void requestSuccess(NyAddGroupResponse result, int statusCode) {
        Toast.makeText(NyGroupAddorEdit.this, "Added", Toast.LENGTH_SHORT).show();

        Intent data = new Intent();
        data.putExtra("created_group_with_id", result.userGroups.get(result.userGroups.size() - 1).id);
        NyGroupAddorEdit.this.setResult(RESULT_OK, data);
        finish();
        transitionPopVertical();
      }
    }, 1, NyAddGroupResponse.class, app);
  }


  /**
   * Posts the edited group plus the original group's id to the save endpoint. On success the saved
   * group from the response is serialized back to JSON and returned as "saved_group_json". It
   * requires mEditGroup to be non-null, which isEditing() guarantees on every path to this method.
   */
  private void doSaveGroupData(NyUserGroup userGroup) {
    ObjectMapper mapper = SAMapper.objectMapperInstance();
    ObjectNode root = mapper.createObjectNode();
    JsonNode merged = mapper.valueToTree(userGroup);
    root.put("group_id", mEditGroup.id);
    root.put("group_data", merged);
    new SAHTTPRequest<NySaveGroupResponse>("/nourishly_groups/save_group", root, new SAHTTPDelegate<NySaveGroupResponse>() {
      @Override
      public void requestFailed(FailureType failure, String errorText, int errorCode, HashMap<String, Object> errorData) {
        genericNetworkFailureWithRetry(failure, new FailureRetryHandler() {
          @Override
          public void retry() {
            NyGroupAddorEdit.this.done();
          }
        });
      }

      @Override
      public void requestSuccess(NySaveGroupResponse result, int statusCode) {
        Toast.makeText(NyGroupAddorEdit.this, "Saved", Toast.LENGTH_SHORT).show();

        Intent data = new Intent();
        data.putExtra("saved_group_json", new SAMapper().toJSON(result.theGroup));
        NyGroupAddorEdit.this.setResult(RESULT_OK, data);
        finish();
        transitionPopVertical();
      }
    }, 1, NySaveGroupResponse.class, app);
  }

  /**
   * Builds a fresh NyUserGroup from the current form, with trimmed text, the checkbox state, the
   * stored logo URL and the adapter's selected tag strings. It then sends it to add or save
   * depending on edit mode. Callers run validate() first; the network retry path calls it
   * directly.
   */
  private void done() {
    NyUserGroup userGroup = new NyUserGroup();
    userGroup.name = binding.groupNameEdit.getText().toString().trim();
    userGroup.description = binding.groupDescriptionEdit.getText().toString().trim();
    userGroup.isPrivate = binding.privateCheckBox.isChecked();
    userGroup.logoImageUrl = mLogoImageUrl;
    userGroup.topicTags = mAdapter.getSelectedTags();

    if (isEditing()) {
      doSaveGroupData(userGroup);
    } else {
      doAddGroupData(userGroup);
    }
  }

  private boolean hasCameraPermission() {
    return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
  }

  private boolean hasStoragePermission() {
    return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
  }

  private boolean isEditing() {
    // Edit mode means a group was successfully parsed from the optional extra in onCreate.
    return mEditGroup != null && mEditGroup != null;
  }

  /**
   * Uploads a local photo via NyGroupUploadImageHandler; only a successful upload replaces
   * mLogoImageUrl and refreshes the logo view, and a failure just shows a toast and leaves the
   * previous logo in place.
   */
  private void onPhotoReady(Uri imageFileUri) {
    NyGroupUploadImageHandler handler = new NyGroupUploadImageHandler(app, new NyGroupUploadImageHandler.NyGroupLogoUploadListener() {
      @Override
      public void uploadLogoFailed() {
        Toast.makeText(NyGroupAddorEdit.this, "Upload failed", Toast.LENGTH_SHORT).show();
      }

      @Override
      public void uploadLogoSucceded(String remoteLogoUrl) {
          mLogoImageUrl = remoteLogoUrl;
          setLogoImageFromURL();
      }
    });
    handler.uploadLogo(imageFileUri);
  }

  /**
   * Shows a non-cancelable dialog for a logo URL. The positive button is given a null listener at
   * build time and its real listener is attached in onShow, once the button exists. Blank input
   * just closes the dialog; anything else is trimmed and sent for server validation.
   */
  private void promptForImageURL() {
    View dialogView = getLayoutInflater().inflate(R.layout.prompt_for_url, null);

    final AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setView(dialogView);
    builder.setCancelable(false);
    builder.setTitle("Enter/Paste Image URL");
    builder.setPositiveButton(getString(R.string.done), null);

    final AlertDialog dialog = builder.create();
    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
      @Override
      public void onShow(DialogInterface dialogInterface) {
        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);

        positiveButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            EditText url_edit = dialogView.findViewById(R.id.urlEdit);
            if (!url_edit.getText().toString().trim().isEmpty()) {
              setImageUntrustedURL(url_edit.getText().toString().trim());
            }
            dialog.dismiss();
          }
        });
      }
    });

    safeShowDialog(dialog);
  }

  /**
   * Asks the server whether the URL is a usable image. Only a successful response with isValid set
   * stores the URL and shows it. A network failure and an invalid verdict produce the same toast,
   * with no retry.
   */
  private void setImageUntrustedURL(String url) {
    ObjectMapper mapper = SAMapper.objectMapperInstance();
    ObjectNode root = mapper.createObjectNode();
    root.put("image_url", url);

    new SAHTTPRequest<ValidateImageUrlResponse>("/nourishly_groups/validate_image_url", root, new SAHTTPDelegate<ValidateImageUrlResponse>() {
      @Override
      public void requestFailed(FailureType failure, String errorText, int errorCode, HashMap<String, Object> errorData) {
        Toast.makeText(NyGroupAddorEdit.this, "Invalid Image URL", Toast.LENGTH_SHORT).show();
      }

      @Override
      public void requestSuccess(ValidateImageUrlResponse result, int statusCode) {
        if (result.isValid) {
          mLogoImageUrl = url;
          setLogoImageFromURL();

        } else {
          Toast.makeText(NyGroupAddorEdit.this, "Invalid Image URL", Toast.LENGTH_SHORT).show();
        }
      }

    }, 1, ValidateImageUrlResponse.class, app);
  }


  /**
   * Does nothing while no logo is set; otherwise it loads the URL into the logo view and removes
   * the view's background resource.
   */
  private void setLogoImageFromURL() {
    if (mLogoImageUrl != null) {
      ImageLoader.getInstance().displayImage(mLogoImageUrl, binding.logoImageView);
      binding.logoImageView.setBackgroundResource(0);
    }
  }

  /**
   * Must run after mTags is built and before the adapter is created, so the preselected tags show
   * on first bind. A tag is marked selected when its tag string equals one of the group's
   * topicTags; for example, topics [a, b, c] and a group with [c] selects only c.
   */
  private void setupForEdit() {
    resetTitle("Edit Group");
    mLogoImageUrl = mEditGroup.logoImageUrl;
    setLogoImageFromURL();

    binding.groupNameEdit.setText(mEditGroup.name);
    binding.groupDescriptionEdit.setText(mEditGroup.description);
    binding.privateCheckBox.setChecked(mEditGroup.isPrivate);

    for (Tag tag : mTags) {
      for (String s : mEditGroup.topicTags) {
        if (tag.tag.equals(s)) {
          tag.selected = true;
          break;
        }
      }
    }
  }

  /**
   * Sets the lock-screen flag before leaving the app. Without camera permission it asks first, and
   * onRequestPermissionsResult launches the camera if the permission is granted; onResume clears
   * the flag if it is denied.
   */
  private void takePhotoLogo() {
    setIgnoreLockScreen();

    if (!hasCameraPermission()) {
      mRequestingCameraPermission = true;
      ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
    } else {
      Intent cameraIntent = new Intent(this, CameraActivity.class);
      startActivityForResult(cameraIntent, REQUEST_CAMERA);
    }
  }

  /**
   * Same flow as takePhotoLogo, but for READ_EXTERNAL_STORAGE and the system image picker; a
   * granted permission is continued through choosePhoto().
   */
  private void uploadExistingLogo() {
    setIgnoreLockScreen();

    if (!hasStoragePermission()) {
      LogWrapper.i(TAG, "choosePhoto() no permission. Starting request permission activity.");

      mRequestingStoragePermission = true;
      ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
    } else {
      Intent choosePhotoIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
      choosePhotoIntent.setType("image/*");
      startActivityForResult(choosePhotoIntent, REQUEST_CHOOSE_PHOTO);
    }
  }

  /**
   * Button index 0 is "Upload Existing"; any other index, which here can only be "Take Photo",
   * opens the camera path.
   */
  private void uploadLogoTakeOrLibrary() {
    new ButtonBottomSheetFragment.Builder(this)
            .setButtonNames(new String[]{"Upload Existing", "Take Photo"})
            .setHasCancelButton(true)
            .setOnButtonClickedListener(which -> {
              if (which == 0) {
                uploadExistingLogo();
              } else {
                takePhotoLogo();
              }
            }).show();
  }

  /**
   * Gates submission: a non-blank group name and a logo URL are both required, checked in that
   * order so only the first problem is toasted.
   */
  private boolean validate() {
    if (binding.groupNameEdit.getText().toString().trim().isEmpty()) {
      Toast.makeText(this, R.string.a_group_name_is_required, Toast.LENGTH_SHORT).show();
      return false;
    }

    if (mLogoImageUrl == null) {
      Toast.makeText(this, "Please set a logo", Toast.LENGTH_SHORT).show();
      return false;
    }

    return true;
  }

  public void choosePhoto() {
    setIgnoreLockScreen();

    if (!hasStoragePermission()) {
      LogWrapper.i(TAG, "choosePhoto() no permission. Starting request permission activity.");

      mRequestingStoragePermission = true;
      ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
    } else {
      Intent choosePhotoIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
      choosePhotoIntent.setType("image/*");
      startActivityForResult(choosePhotoIntent, REQUEST_CHOOSE_PHOTO);
    }
  }

  /**
   * Handles four kinds of result. A stock logo returns a URL directly and is checked first, before
   * the codes are recorded, so onResume then sees NOT_SET and clears the lock-screen flag. A
   * camera result is uploaded as is. A gallery result is resized and sent to a square crop into a
   * new temp file in the external cache, and nothing is uploaded until the crop returns. A crop
   * result uploads mCroppedUri. Non-OK results are recorded for onResume and otherwise ignored.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == STOCK_GROUP_LOGO_REQUEST_CODE && data != null && data.hasExtra("image_url")) {
      mLogoImageUrl = data.getStringExtra("image_url");
      setLogoImageFromURL();
      return;
    }

    Uri rawImageUri = null;
    mLastRequestCode = requestCode;
    mLastResultCode = resultCode;

    if (resultCode != Activity.RESULT_OK) {
      return;
    }

    if (requestCode == REQUEST_CAMERA && data != null && data.getData() != null) {
      // From Camera activity
      rawImageUri = data.getData();
    } else if (requestCode == REQUEST_CHOOSE_PHOTO && data != null && data.getData() != null) {
      // From "choose photo" in gallery
      Uri gallery_uri = data.getData();

      // A temp file that cannot be created abandons the gallery pick after logging; no crop is
      // started.
      File croppedFile;
      try {
        croppedFile = File.createTempFile("cropped", ".jpg", getExternalCacheDir());
      } catch (IOException e) {
        LogWrapper.e(TAG, "Failed to create temp file for cropping", e);
        return;
      }

      mCroppedUri = Uri.fromFile(croppedFile);

      Crop.of(ResizePhotoUtil.resizePhotoForScreen(this, gallery_uri), mCroppedUri).asSquare().start(this);
      return;
    } else if (requestCode == Crop.REQUEST_CROP) {
      // Returning from crop activity
      if (mCroppedUri != null) {
        rawImageUri = mCroppedUri;
      }
    }

    if (rawImageUri != null) {
      onPhotoReady(rawImageUri);
    }
  }

  @Override
  public void onBackPressed() {
    // In edit mode, back saves the form instead of leaving, once it validates. The screen closes
    // only when the save request succeeds.
    if (isEditing()) {
      if (validate()) {
        this.done();
      }
    } else {
      super.onBackPressed();
      transitionPopVertical();
    }
  }

  /**
   * Parses the topic tags and the optional edit group before wiring the logo and done buttons, and
   * creates the adapter last so it binds the selection state set by setupForEdit. If the edit JSON
   * is absent or parses to null, the screen stays in add mode with the default title.
   */
  @Override
  public void onCreate(Bundle icicle) {
    super.onCreate(icicle);

    binding = ActivityNyAddGroupBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    setupActivity(getString(R.string.add_group));

    ArrayList<NyTopicTag> topicTags = new SAMapper<ArrayList<NyTopicTag>>().fromJSON(mTopicsJSON, new TypeReference<ArrayList<NyTopicTag>>() {});

    mTags = new ArrayList<>();
    for (NyTopicTag t : topicTags) {
      Tag tag = new Tag();
      tag.displayName = t.displayName;
      tag.tag = t.tag;
      tag.selected = false;
      mTags.add(tag);
    }

    if (mEditGroupDataJSON != null) {
      mEditGroup = (new SAMapper<NyUserGroup>()).fromJSON(mEditGroupDataJSON, NyUserGroup.class);
      if (mEditGroup != null) {
        setupForEdit();
      }
    }

    binding.selectStockLogoButton.setOnClickListener(new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            Intent data = new Intent(NyGroupAddorEdit.this, NyGroupSelectStockLogo.class);
            startActivityForResult(data, STOCK_GROUP_LOGO_REQUEST_CODE);
        }
    });

    binding.logoImageURLButton.setOnClickListener(new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            promptForImageURL();
        }
    });

    binding.uploadLogoButton.setOnClickListener(new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            uploadLogoTakeOrLibrary();
        }
    });

    binding.doneButton.setOnClickListener(new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            if (validate()) {
                done();
            }
        }
    });

    // Tags are laid out in a StaggeredLayoutManager with unlimited vertical space and auto-measure
    // enabled.
    StaggeredLayoutManager layoutManager = new StaggeredLayoutManager();
    layoutManager.setUnlimitedVerticalSpace(true);
    layoutManager.setAutoMeasureEnabled(true);
    binding.tagsRecyclerView.setLayoutManager(layoutManager);
    mAdapter = new TagsAdapter(mTags);
    binding.tagsRecyclerView.setAdapter(mAdapter);
  }

  /**
   * A denied permission or an empty result array, which Android returns when the request is
   * interrupted, does nothing here; onResume then clears the lock-screen flag.
   */
  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    if (requestCode == REQUEST_CAMERA_PERMISSION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      Intent cameraIntent = new Intent(this, CameraActivity.class);
      startActivityForResult(cameraIntent, REQUEST_CAMERA);
    } else if (requestCode == REQUEST_STORAGE_PERMISSION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      choosePhoto();
    }
  }

  /**
   * Decides whether to clear the lock-screen flag set before leaving for a permission dialog,
   * camera or picker. A pending permission request clears it only if the permission is still
   * missing. Otherwise a non-OK or unset last result clears it. An OK result clears it only after
   * the camera or crop, since a gallery OK leads on to the crop activity. Both codes are reset
   * afterwards so a later resume starts from NOT_SET.
   */
  @Override
  public void onResume() {
    super.onResume();

    if (mRequestingCameraPermission) {
      mRequestingCameraPermission = false;

      if (!hasCameraPermission()) {
        clearIgnoreLockScreen();
      }

    } else if (mRequestingStoragePermission) {
      mRequestingStoragePermission = false;

      if (!hasStoragePermission()) {
        clearIgnoreLockScreen();
      }

    } else if (mLastResultCode != Activity.RESULT_OK) {
      clearIgnoreLockScreen();
    } else {
      // There are a few other situations where we shouldn't clear it
      if ((mLastRequestCode == REQUEST_CAMERA) ||
              (mLastRequestCode == Crop.REQUEST_CROP)) {
        clearIgnoreLockScreen();
      }
    }

    mLastRequestCode = NOT_SET;
    mLastResultCode = NOT_SET;
  }

  /**
   * Shows each Tag as a toggleable TextView. Selection lives in the Tag objects, not in the views,
   * so recycled views are restored from tag.selected on every bind.
   */
  private class TagsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<Tag> mTags;

    public TagsAdapter(ArrayList<Tag> tags) {
      mTags = tags;
    }

    @Override
    public int getItemCount() {
      return mTags.size();
    }

    /**
     * Returns the tag strings of selected tags in list order, or an empty list when none are
     * selected.
     */
    public ArrayList<String> getSelectedTags() {
      ArrayList<String> result = new ArrayList<String>();

      for (Tag t : mTags) {
        if (t.selected) {
          result.add(t.tag);
        }
      }

      return result;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // The click listener captures this position's Tag and flips both the model flag and the
      // view's selected state, so no adapter notification is needed.
      final Tag tag = mTags.get(position);
      ((TextViewHolder) holder).bind(tag.displayName, tag.selected);
      ((TextViewHolder) holder).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          tag.selected = !tag.selected;
          view.setSelected(tag.selected);
        }
      });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      LayoutInflater inflater = LayoutInflater.from(NyGroupAddorEdit.this);
      TextView itemView = (TextView) inflater.inflate(R.layout.list_item_tag, parent, false);
      return new TextViewHolder(itemView);
    }
  }

  /**
   * Wraps a single TextView whose selected state drives its appearance; bind(text) is bind(text,
   * false).
   */
  private class TextViewHolder extends RecyclerView.ViewHolder {
    private TextView mTextView;

    public TextViewHolder(TextView view) {
      super(view);
      mTextView = view;
    }

    public void bind(String text) {
      bind(text, false);
    }

    public void setOnClickListener(View.OnClickListener f) {
      mTextView.setOnClickListener(f);
    }

    public void bind(String text, boolean selected) {
      mTextView.setText(text);
      mTextView.setSelected(selected);
    }
  }

  /**
   * A topic tag plus the user's current selection, which done() reads through getSelectedTags.
   */
  public class Tag extends NyTopicTag {
    public boolean selected;
  }
}
