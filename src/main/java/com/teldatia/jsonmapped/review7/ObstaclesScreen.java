/*
 * A review screen listing preset obstacles under a header, plus custom obstacles kept as plain
 * strings with no id.
 */
package com.teldatia.jsonmapped.review7;

import java.util.ArrayList;
import org.codehaus.jackson.annotate.JsonProperty;

public class ObstaclesScreen extends Review7Screen {
    @JsonProperty("header_text")
    public String headerText;
    @JsonProperty("obstacle_options")
    public ArrayList<Obstacle> obstacleOptions;
    @JsonProperty("custom_obstacles")
    public ArrayList<String> customObstacles;
}
