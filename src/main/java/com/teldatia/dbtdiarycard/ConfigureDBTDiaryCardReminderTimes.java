/*
 * Lets the user pick daily reminder times from six fixed slots. onCreate parses the config extra
 * and ticks the checkboxes whose HHmm strings are in reminderTimesHHmm, then attaches change
 * listeners. Each change rebuilds the list from all six checkboxes and posts it to the server.
 * Back returns the config as JSON, as does the done button.
 */
package com.teldatia.dbtdiarycard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.Nullable;

import com.teldatia.FailureRetryHandler;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityConfigureDbtdiaryCardReminderTimesBinding;
import com.teldatia.jsonmapped.DBTDiaryCardData;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.OnSingleClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

public class ConfigureDBTDiaryCardReminderTimes extends RRNoDrawActivity
{
	private ActivityConfigureDbtdiaryCardReminderTimesBinding binding;
	@InjectExtra("dbt_diary_card_config_json")
	protected String dbtDiaryCardConfigJSON;
	private DBTDiaryCardData.DBTDiaryCardConfig mDbtDiaryCardConfig;

	/**
	 * The config already reflects the checkboxes as of the last change, whether or not that save
	 * succeeded.
	 */
	private void done()
	{
		Intent output = new Intent();
		// pass the updated config back out
		output.putExtra("dbt_diary_card_config_json", new SAMapper().toJSON(mDbtDiaryCardConfig));
		setResult(RESULT_OK, output);
		finish();
		transitionPopVertical();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		binding =
				ActivityConfigureDbtdiaryCardReminderTimesBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		setupActivity("DBT Reminder Times");

		mDbtDiaryCardConfig = new SAMapper<DBTDiaryCardData.DBTDiaryCardConfig>().fromJSON(dbtDiaryCardConfigJSON, DBTDiaryCardData.DBTDiaryCardConfig.class);

		binding.doneButton.setOnClickListener(new OnSingleClickListener()
		{
			@Override
			public void onSingleClick(View view)
			{
				done();
			}
		});

		// Boxes are ticked before listeners are attached, so restoring state sends no save. A
		// stored time outside the six slots, such as "0900", matches no branch and is dropped at
		// the next save.
		if (mDbtDiaryCardConfig.hasReminderTimes())
		{
			for (String time : mDbtDiaryCardConfig.reminderTimesHHmm)
			{
				if ("1000".equals(time))
				{
					binding.checkbox10am.setChecked(true);
				}
				else if ("1100".equals(time))
				{
					binding.checkbox11am.setChecked(true);
				}
				else if ("1200".equals(time))
				{
					binding.checkboxNoon.setChecked(true);
				}
				else if ("1500".equals(time))
				{
					binding.checkbox3pm.setChecked(true);
				}
				else if ("1700".equals(time))
				{
					binding.checkbox5pm.setChecked(true);
				}
				else if ("2100".equals(time))
				{
					binding.checkbox9pm.setChecked(true);
				}
			}
		}

		// save whenever any checkbox changes
		List<CheckBox> checkBoxes = new ArrayList<>();
		checkBoxes.add(binding.checkbox10am);
		checkBoxes.add(binding.checkbox11am);
		checkBoxes.add(binding.checkboxNoon);
		checkBoxes.add(binding.checkbox3pm);
		checkBoxes.add(binding.checkbox5pm);
		checkBoxes.add(binding.checkbox9pm);
		// Every box shares one listener action, so any change resends the whole list.
		for (CheckBox checkBox : checkBoxes)
		{
			checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
				saveDBTDiaryCardReminderTimes();
			});
		}
	}

	private void saveDBTDiaryCardReminderTimes()
	{
		// A new list is built each time, always in slot order regardless of click order. Ticking
		// 9pm then 10am gives ["1000", "2100"].
		mDbtDiaryCardConfig.reminderTimesHHmm = new ArrayList<>();

		if (binding.checkbox10am.isChecked())
		{
			mDbtDiaryCardConfig.reminderTimesHHmm.add("1000");
		}
		if (binding.checkbox11am.isChecked())
		{
			mDbtDiaryCardConfig.reminderTimesHHmm.add("1100");
		}
		if (binding.checkboxNoon.isChecked())
		{
			mDbtDiaryCardConfig.reminderTimesHHmm.add("1200");
		}
		if (binding.checkbox3pm.isChecked())
		{
			mDbtDiaryCardConfig.reminderTimesHHmm.add("1500");
		}
		if (binding.checkbox5pm.isChecked())
		{
			mDbtDiaryCardConfig.reminderTimesHHmm.add("1700");
		}
		if (binding.checkbox9pm.isChecked())
		{
			mDbtDiaryCardConfig.reminderTimesHHmm.add("2100");
		}

		ObjectMapper objectMapper = SAMapper.objectMapperInstance();
		ObjectNode root = objectMapper.createObjectNode();
		ArrayNode jsonTimesArray = objectMapper.valueToTree(mDbtDiaryCardConfig.reminderTimesHHmm);
		// The body holds only this key; with every box unticked it sends an empty array.
		root.put("reminder_times_HHmm", jsonTimesArray);

		// the response body is not used
		new SAHTTPRequest<>("save_dbt_diary_card_config", root, new SAHTTPDelegate<EmptyResponse>()
		{
			@Override
			public void requestFailed(FailureType failureType, final String message, int statusCode, HashMap<String, Object> responseMap)
			{
				// Retry rereads the checkboxes, so it sends the latest selection, not the one that
				// failed.
				genericNetworkFailureWithRetry(failureType, new FailureRetryHandler()
				{
					@Override
					public void retry()
					{
						saveDBTDiaryCardReminderTimes();
					}
				});
			}

			// Nothing is read from the response; the local config was updated before the request
			// was sent.
			@Override
			public void requestSuccess(EmptyResponse response, int statusCode)
			{
			}
		}, 0, EmptyResponse.class, app);
	}

	@Override
	public void onBackPressed()
	{
		done();
	}
}
