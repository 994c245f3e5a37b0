/*
 * Turns one JSON object into a Review7Model by walking the stream token by token and filling
 * fields by key. Scalars are read directly. The two asset-id lists and each screen go to typed
 * deserializers found through a private StdDeserializerProvider. getJavaType maps both list keys
 * and screen ids to target types, so it decides which screens are kept. Unknown keys are skipped
 * together with any nested content.
 */
package com.teldatia.jsonmapped.review7;

import java.io.IOException;
import java.util.ArrayList;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.DeserializationContext;
import org.codehaus.jackson.map.DeserializerProvider;
import org.codehaus.jackson.map.JsonDeserializer;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.deser.StdDeserializerProvider;
import org.codehaus.jackson.map.type.CollectionType;
import org.codehaus.jackson.map.type.SimpleType;
import org.codehaus.jackson.node.TreeTraversingParser;
import org.codehaus.jackson.type.JavaType;

public class Review7ModelDeserializer extends JsonDeserializer<Review7Model> {
    private static final String TAG = Review7ModelDeserializer.class.getSimpleName();

    /**
     * The constructor builds this provider once, so every typed lookup goes through it rather than
     * the context's own provider; only the configuration comes from the context.
     */
    private DeserializerProvider mDeserializerProvider = null;

    public Review7ModelDeserializer() {
        mDeserializerProvider = new StdDeserializerProvider();
    }

    /**
     * Uses the context's configuration with this instance's provider; the null third argument
     * means the lookup is not tied to any bean property.
     */
    private JsonDeserializer<Object> findTypedValueDeserializer(DeserializationContext context, JavaType javaType) throws JsonMappingException {
        DeserializationConfig config = context.getConfig();
        return mDeserializerProvider.findTypedValueDeserializer(config, javaType, null);
    }

    @Override
    public Review7Model deserialize(JsonParser jp, DeserializationContext context) throws IOException {
        Review7Model mapped = new Review7Model();

        // Each pass starts on a field name and ends on the last token of that field's value, so
        // the next call lands on the following name or on the closing brace. The closing brace
        // ends the loop and returns the model.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            // A token with no current name cannot be matched to a field, so parsing stops and
            // returns what has been filled so far.
            if (fieldName == null) {
                break;
            }

            switch (fieldName) {
                case "success":
                    // Every case first steps from the field name onto its value before reading it.
                    jp.nextToken();
                    mapped.success = jp.getBooleanValue();
                    break;
                case "review_number":
                    jp.nextToken();
                    mapped.reviewNumber = jp.getIntValue();
                    break;
                case "save_id":
                    jp.nextToken();
                    mapped.saveId = jp.getText();
                    break;
                case "pre_load_video_asset_ids":
                    jp.nextToken();
                    // Resolves to ArrayList of String through the list keys in getJavaType, so the
                    // list is built by a standard collection deserializer.
                    JavaType javaTypeVideos = getJavaType(fieldName);
                    JsonDeserializer<Object> dd = findTypedValueDeserializer(context, javaTypeVideos);
                    // The cast is unchecked; it relies on getJavaType having asked for an
                    // ArrayList.
                    mapped.preLoadVideoAssetIds = (ArrayList<String>) dd.deserialize(jp, context);
                    break;
                case "pre_load_audio_asset_ids":
                    jp.nextToken();
                    JavaType javaTypeAudio = getJavaType(fieldName);
                    JsonDeserializer<Object> ddd = findTypedValueDeserializer(context, javaTypeAudio);
                    mapped.preLoadAudioAssetIds = (ArrayList<String>) ddd.deserialize(jp, context);
                    break;
                case "screens":
                    // Moves onto the array's opening bracket; a fresh list replaces any screens
                    // from an earlier "screens" key.
                    jp.nextToken();
                    mapped.screens = new ArrayList<>();
                    // parse screens!
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        // Reads the whole element into a tree, leaving the main parser on the
                        // element's closing brace so the loop's next token is the next element or
                        // the array end.
                        JsonNode node = jp.readValueAsTree();
                        // A separate parser over the tree lets the id be read first and the
                        // element then be deserialized from its start; nextToken positions it on
                        // the object's opening token.
                        JsonParser parser = new TreeTraversingParser(node);
                        parser.nextToken();
                        String screenId = node.get("id").asText();
                        JavaType javaTypeScreen = getJavaType(screenId);
                        // Screens whose id has no mapping are dropped from the list without error.
                        if (javaTypeScreen == null) continue;
                        JsonDeserializer<Object> d = findTypedValueDeserializer(context, javaTypeScreen);
                        Review7Screen o = (Review7Screen) d.deserialize(parser, context);
                        mapped.screens.add(o);
                    }
                    break;
                default:
                    // Steps onto the value. skipChildren jumps past a nested object or array and
                    // does nothing for a scalar, so the loop resumes at the next field name.
                    jp.nextToken();
                    jp.skipChildren();
                    break;
            }
        }

        return mapped;
    }

    /**
     * Returns the target type for a screen id or a list key, or null when the string is not
     * mapped. For example "complete" gives CompleteScreen and "pre_load_audio_asset_ids" gives
     * ArrayList of String.
     */
    private JavaType getJavaType(String id) {
        switch (id) {
            case "break_better_photo":
                return SimpleType.construct(BreakBetterPhotoScreen.class);
            case "self_esteem":
                return SimpleType.construct(SelfEsteemScreen.class);
            case "deep_breathing":
                return SimpleType.construct(DeepBreathingScreen.class);
            case "edeq":
                return SimpleType.construct(EdeqScreen.class);
            case "mental_exercise":
                return SimpleType.construct(MentalExerciseScreen.class);
            case "fill_gaps":
                return SimpleType.construct(FillGapsScreen.class);
            case "coping_skills":
                return SimpleType.construct(CopingSkillsScreen.class);
            case "message_to_yourself":
                return SimpleType.construct(MessageToYourselfScreen.class);
            case "research_consent":
                return SimpleType.construct(ResearchConsentScreen.class);
            case "randomized_result":
                return SimpleType.construct(RandomizedResultScreen.class);
            case "program_description":
                return SimpleType.construct(ProgramDescriptionScreen.class);
            case "program_description_screen_2":
                return SimpleType.construct(ProgramDescriptionScreen2.class);
            case "demographics":
                return SimpleType.construct(DemographicsScreen.class);
            case "pick_payor":
                return SimpleType.construct(PickPayorScreen.class);
            case "pick_goals":
                return SimpleType.construct(PickGoalsScreen.class);
            case "coping_skills_review":
                return SimpleType.construct(CopingSkillsReviewScreen.class);
            case "reasons_to_recover":
                return SimpleType.construct(ReasonsToRecoverScreen.class);
            case "reasons_to_recover_reminder":
                return SimpleType.construct(ReasonsToRecoverReminderScreen.class);
            case "goals_review":
                return SimpleType.construct(GoalsReviewScreen.class);
            case "save_successes":
                return SimpleType.construct(SaveSuccessesScreen.class);
            case "life_balance":
                return SimpleType.construct(LifeBalanceScreen.class);
            case "break_nature_relax":
                return SimpleType.construct(BreakNatureRelaxScreen.class);
            case "thinking_forward":
                return SimpleType.construct(ThinkingForwardScreen.class);
            case "events_chart":
                return SimpleType.construct(EventsChartScreen.class);
            case "thinking_back":
                return SimpleType.construct(ThinkingBackScreen.class);
            case "insight_chart":
                return SimpleType.construct(InsightChartScreen.class);
            case "obstacles":
                return SimpleType.construct(ObstaclesScreen.class);
            case "pick_review_day_and_time":
                return SimpleType.construct(PickReviewDayAndTimeScreen.class);
            case "risk_assessment":
                return SimpleType.construct(RiskAssessmentScreen.class);
            case "reflect":
                return SimpleType.construct(ReflectScreen.class);
            case "capture_email":
                return SimpleType.construct(CaptureEmailScreen.class);
            case "goal_reminders":
                return SimpleType.construct(GoalRemindersScreen.class);
            case "complete":
                return SimpleType.construct(CompleteScreen.class);
            // These keys share this switch with screen ids, so a screen whose id equals one of
            // them would be given a list type.
            case "pre_load_video_asset_ids":
                return CollectionType.construct(ArrayList.class, SimpleType.construct(String.class));
            case "pre_load_audio_asset_ids":
                return CollectionType.construct(ArrayList.class, SimpleType.construct(String.class));
        }

        return null;
    }
}
