/*
 * Lets the user log a meal for yesterday, two days ago or three days ago by picking a time of day
 * and then opening LogEntry with the computed entry date. A day button stores its day offset in
 * numDays and opens the time dialog; the dialog's listener stores hour and minute and launches the
 * entry once, guarded by logLatch until onResume clears it. A per-day counter in app configuration
 * hides the day buttons once it passes 15, unless the limit setting is off. With the limit on, the
 * older-dates calendar button is hidden.
 */
package com.teldatia;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.TimePicker;

import com.teldatia.databinding.BackFillMealsBinding;
import com.teldatia.logs.calendar.LogCalendarActivity;
import com.teldatia.util.DateHelper;
import com.teldatia.util.OnSingleClickListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

@SuppressWarnings("deprecation")
public class BackFillMeals extends RRNoDrawActivity {
	/**
	 * Request id for showDialog; onCreateDialog builds the time picker only for this id.
	 */
	static final int TIME_DIALOG_ID = 999;
	private BackFillMealsBinding binding;
	/**
	 * Starting hour and minute for the time picker, later overwritten by the picked time; the
	 * default is 11:00.
	 */
	private int hour = 11;
	private int minute = 0;
	/**
	 * Days back from today chosen by the last day button, from 1 to 3, read by doBackFill.
	 */
	private int numDays = 0;
	/**
	 * Set after the first launch so a later onTimeSet cannot open a second LogEntry until onResume
	 * resets it.
	 */
	private boolean logLatch = false;
	
	/**
	 * Records the offset before the dialog opens because the time listener reads numDays when the
	 * user confirms.
	 */
	private void backFill(int howManyDays) {
		numDays = howManyDays;
		showDialog(TIME_DIALOG_ID);
	}
	
	private TimePickerDialog.OnTimeSetListener timePickerListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minOfHour) {
            hour = hourOfDay;
            minute = minOfHour;
            if (!logLatch) {
            	doBackFill();
            	logLatch = true;
            }
        }
    };
    
    /**
     * Builds the entry date from the day offset plus the picked hour and minute; for example
     * numDays 2 with 8:30 asks DateHelper for 8:30 two days ago.
     */
    private void doBackFill() {
    	Intent entry = new Intent(BackFillMeals.this, LogEntry.class);
		entry.putExtra("fullForm", true);
		entry.putExtra("FeelingsOnly", false);
		entry.putExtra("entryDate", DateHelper.dateFromTimeAgo(numDays, hour, minute));
	
		startActivity(entry);
		transitionPushVertical();
    }
    
    private void hideShowNoMore() {
    	int backFillCount = 0;
    	// The counter key includes today's date string, so each day counts from a fresh key that
    	// reads as 0 when absent.
    	String query = String.format("backfill_count_on_%s", DateHelper.dateString());
    	backFillCount = app.conf().getInt(query, 0); 
    	boolean showBackFill = true;
    	// Hiding starts at 16; a count of exactly 15 still shows the buttons.
    	if (backFillCount > 15) showBackFill = false;
    	
    	// The limit setting defaults to true, so only an explicit false disables the cap.
    	if (app.conf().getBoolean("limit_rr_backlog_meals", true) == false) {
    		showBackFill = true;
    	}
    	
    	binding.threeDaysButton.setVisibility( showBackFill? View.VISIBLE :View.GONE  );
    	binding.twoDaysButton.setVisibility( showBackFill? View.VISIBLE :View.GONE  );
    	binding.yesterdayButton.setVisibility( showBackFill? View.VISIBLE :View.GONE  );
    	binding.backFillingNotGoodLabel.setVisibility( showBackFill? View.VISIBLE :View.GONE  );
    	// The "no more" label is the inverse of the buttons, so exactly one of the two states is
    	// on screen.
    	binding.noMoreBackFillsToday.setVisibility(showBackFill? View.GONE:View.VISIBLE );
    	
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BackFillMealsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.log_meal_for_day));
        
        // EEEE yields the full weekday name; one Calendar is stepped back a day at a time to label
        // each of the three buttons.
        SimpleDateFormat df = new SimpleDateFormat("EEEE");
        Calendar twoDaysAgo = Calendar.getInstance();
        
        twoDaysAgo.add(Calendar.DATE, -1); //yesterday
        binding.yesterdayDetail.setText(df.format(twoDaysAgo.getTime()));
        twoDaysAgo.add(Calendar.DATE, -1); //two days ago
        binding.twoDaysDetail.setText(df.format(twoDaysAgo.getTime()));
        twoDaysAgo.add(Calendar.DATE, -1); //three days ago
        binding.threeDaysDetail.setText(df.format(twoDaysAgo.getTime()));
        
        binding.threeDaysButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				backFill(3);
			}
		});
        
        binding.twoDaysButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				backFill(2);
			}
		});
        
        binding.yesterdayButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				backFill(1);
			}
		});
        
        binding.olderButton.setOnClickListener(new OnSingleClickListener() {
        	
			@Override
			public void onSingleClick(View v) {
				Intent i = new Intent(BackFillMeals.this, LogCalendarActivity.class);
				i.putExtra("showExchangeSelector", false);
				i.putExtra("showDailyBGSelector", false);
				startActivity(i);
				transitionNone();

			}
		});
        
        // The limit setting defaults to true, so the older button is hidden unless the setting is
        // explicitly false.
        if (app.conf().getBoolean("limit_rr_backlog_meals", true) == true) binding.olderButton.setVisibility(View.GONE);
        
        hideShowNoMore();
        
    }
    
    @Override
    protected Dialog onCreateDialog(int id) {
	  switch (id) {
	   case TIME_DIALOG_ID:
	       TimePickerDialog tpd = new TimePickerDialog(this, 
	    		  timePickerListener, 
	              hour, 
	              minute,
	              Locale.getDefault().getLanguage().equals("de") ? true:false);
	       tpd.setTitle(getString(R.string.what_time_was_the_meal));
	       return tpd;
	  }
	  // Any other dialog id gets no dialog.
	  return null;
    };
 
	 @Override
	 public boolean onCreateOptionsMenu(Menu menu) {
		// For the German locale the superclass menu setup is skipped and true is returned
		// directly.
		if (Locale.getDefault().getLanguage().equals("de"))
	    {
			return true;
	    } else {
	    	return super.onCreateOptionsMenu(menu);
	    }
	}
	 
	 @Override
	 protected void onResume() {
		super.onResume();
		// Recomputes visibility on every return to this screen, so a counter changed while away
		// takes effect.
		hideShowNoMore();
		logLatch = false; //clear the latch
	}

}
