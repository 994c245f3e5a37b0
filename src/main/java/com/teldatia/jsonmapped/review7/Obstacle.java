package com.teldatia.jsonmapped.review7;

public class Obstacle {
    public String id;
    public String text;
}
