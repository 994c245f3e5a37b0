/*
 * A screen that adds, renames or deletes one custom urge/behavior through the server and hands the
 * server's refreshed diary card data back to the screen that opened it. If the optional behavior
 * JSON extra is present, the screen opens in edit mode: it fills in the form and shows the delete
 * button. Otherwise the form starts empty, with the action box checked and delete hidden. Done
 * calls save or add depending on that mode. Each request shows the throbber and hides it when the
 * call ends, offers a retry that runs the same method again, and on success passes the response to
 * allDone, which returns the JSON and finishes.
 */
package com.teldatia.dbtdiarycard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.teldatia.FailureRetryHandler;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityAddOrEditCustomDbtbehaviorTargetBinding;
import com.teldatia.jsonmapped.DBTDiaryCardData;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.OnSingleClickListener;

import java.util.HashMap;

import org.codehaus.jackson.node.ObjectNode;

public class AddOrEditCustomDBTBehaviorTarget extends RRNoDrawActivity {

	/**
	 * Set only in onCreate, when the extra is present; the done button uses it to choose between
	 * saveCustomTarget and addCustomTarget.
	 */
	private boolean mIsEdit = false;
	/**
	 * Stays null in add mode, so delete and saveCustomTarget, which read its behaviorId, are
	 * reachable only in edit mode.
	 */
	private DBTDiaryCardData.DBTDiaryCardBehavior mBehaviorToEdit;

	@InjectExtra(value = "behavior_to_edit_json", optional = true)
	protected String behaviorToEditJSON;

	private ActivityAddOrEditCustomDbtbehaviorTargetBinding binding;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityAddOrEditCustomDbtbehaviorTargetBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		setupActivity(behaviorToEditJSON != null ? "Edit Custom Urge / Behavior" : "Add Custom Urge / Behavior");
		if (behaviorToEditJSON != null) {
			mIsEdit = true;
			mBehaviorToEdit = new SAMapper<DBTDiaryCardData.DBTDiaryCardBehavior>().fromJSON(behaviorToEditJSON, DBTDiaryCardData.DBTDiaryCardBehavior.class);
			binding.targetNameEdit.setText(mBehaviorToEdit.name);
			// The checkbox means "include action", the inverse of isUrgeOnly: a behavior with
			// isUrgeOnly true shows unchecked.
			binding.includeActionCheckbox.setChecked(!mBehaviorToEdit.isUrgeOnly);
		} else {
			binding.includeActionCheckbox.setChecked(true);
			// Hiding delete in add mode keeps delete(), which reads mBehaviorToEdit.behaviorId,
			// from running while that field is null.
			binding.deleteButton.setVisibility(View.GONE);
		}
		binding.deleteButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				delete();
			}
		});
		binding.doneButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				if (mIsEdit) {
					saveCustomTarget();
				} else {
					addCustomTarget();
				}
			}
		});
	}

	/**
	 * setup() runs on the server response before serializing, so the config and definitions
	 * returned reflect it; the extra keys match the ones
	 * ConfigureDBTDiaryCardBehaviors.onActivityResult reads.
	 */
	private void allDone(DBTDiaryCardData dbtDiaryCardData) {
		Intent intent = new Intent();
		dbtDiaryCardData.setup();
		intent.putExtra("dbt_diary_card_config_json", new SAMapper().toJSON(dbtDiaryCardData.config));
		intent.putExtra("dbt_diary_card_definitions_json", new SAMapper().toJSON(dbtDiaryCardData.definitions));
		setResult(RESULT_OK, intent);
		finish();
		transitionPopVertical();
	}

	private void saveCustomTarget() {
		// The name is trimmed, so a name of only spaces counts as empty: the toast shows and no
		// request is sent.
		String name = binding.targetNameEdit.getText().toString().trim();
		if (name.isEmpty()) {
			Toast.makeText(this, "Name required", Toast.LENGTH_SHORT).show();
			return;
		}
		binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
		ObjectNode postData = SAMapper.objectMapperInstance().createObjectNode();
		postData.put("name", name);
		// is_urge_only is the inverse of the checkbox: checked sends false, unchecked sends true.
		postData.put("is_urge_only", !binding.includeActionCheckbox.isChecked());
		postData.put("custom_behavior_id", mBehaviorToEdit.behaviorId);
		new SAHTTPRequest<>("save_custom_dbt_behavior", postData, new SAHTTPDelegate<DBTDiaryCardData>() {
			@Override
			public void requestFailed(FailureType failureType, String message, int responseCode, HashMap<String, Object> responseJSONObj) {
				binding.throbberLayout.throbber.setVisibility(View.GONE);
				genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
					@Override
					public void retry() {
						// A retry runs the whole method again, so it re-reads the current form and
						// checks the name again before resending.
						saveCustomTarget();
					}
				});
			}

			@Override
			public void requestSuccess(DBTDiaryCardData response, int responseCode) {
				binding.throbberLayout.throbber.setVisibility(View.GONE);
				allDone(response);
			}
		}, 0, DBTDiaryCardData.class, app);
	}

	/**
	 * Builds the same request as saveCustomTarget but without custom_behavior_id, since the
	 * behavior does not exist yet.
	 */
	private void addCustomTarget() {
		String name = binding.targetNameEdit.getText().toString().trim();
		if (name.isEmpty()) {
			Toast.makeText(this, "Name required", Toast.LENGTH_SHORT).show();
			return;
		}
		binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
		ObjectNode postData = SAMapper.objectMapperInstance().createObjectNode();
		postData.put("name", name);
		postData.put("is_urge_only", !binding.includeActionCheckbox.isChecked());
		new SAHTTPRequest<>("add_custom_dbt_behavior", postData, new SAHTTPDelegate<DBTDiaryCardData>() {
			@Override
			public void requestFailed(FailureType failureType, String message, int responseCode, HashMap<String, Object> responseJSONObj) {
				binding.throbberLayout.throbber.setVisibility(View.GONE);
				genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
					@Override
					public void retry() {
						addCustomTarget();
					}
				});
			}

			@Override
			public void requestSuccess(DBTDiaryCardData response, int responseCode) {
				binding.throbberLayout.throbber.setVisibility(View.GONE);
				allDone(response);
			}
		}, 0, DBTDiaryCardData.class, app);
	}

	/**
	 * Needs only the behavior's id, so there is no name check; the response, like the other two,
	 * goes through allDone.
	 */
	private void delete() {
		binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
		ObjectNode postData = SAMapper.objectMapperInstance().createObjectNode();
		postData.put("custom_behavior_id", mBehaviorToEdit.behaviorId);
		new SAHTTPRequest<>("delete_custom_dbt_behavior", postData, new SAHTTPDelegate<DBTDiaryCardData>() {
			@Override
			public void requestFailed(FailureType failureType, String message, int responseCode, HashMap<String, Object> responseJSONObj) {
				binding.throbberLayout.throbber.setVisibility(View.GONE);
				genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
					@Override
					public void retry() {
						delete();
					}
				});
			}

			@Override
			public void requestSuccess(DBTDiaryCardData response, int responseCode) {
				binding.throbberLayout.throbber.setVisibility(View.GONE);
				allDone(response);
			}
		}, 0, DBTDiaryCardData.class, app);
	}

	@Override
	public void onBackPressed() {
		// No result intent is set on this path, unlike allDone; the vertical pop matches the
		// vertical push the list screen uses when it opens this one.
		super.onBackPressed();
		transitionPopVertical();
	}
}
