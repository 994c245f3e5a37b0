package com.teldatia.logs.modelview;

import android.view.View;

/**
 * One row of a log's screen. EntryAdapter inflates getLayout, then calls findViews and bind.
 */
public interface Entry {
    enum Type {
        HEADER,
        DEFAULT,
        RICH_TEXT,
        COMMENT,
        SUPPORTER,
        SHARE_WITH_OTHERS,
        SUBJECT_INPUT_LIST_ITEM,
        QUESTION_ANSWER,
        SLEEP_DATA,
        ICON_TEXT_GRID,
        MEAL_PHOTO,
        EXCHANGE_TARGET,
        STANDARD_EPCOT_QUESTION,
        TRIGGER_AND_VOICE_PLAN,
        DBT_HEADER,
        DBT_NAME_VALUE_ITEM,
        DBT_SKILL_ITEM,
        DBT_THOUGHT_ITEM
    }

    Type getType();

    int getLayout();

    void findViews(View view);

    void bind();
}
