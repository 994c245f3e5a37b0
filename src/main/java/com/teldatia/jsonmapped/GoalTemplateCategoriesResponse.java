package com.teldatia.jsonmapped;

import java.util.ArrayList;

public class GoalTemplateCategoriesResponse {
    public ArrayList<CategoryOrTemplate> categories;

    /** A category (with children) or, at the leaves, a goal template. */
    public static class CategoryOrTemplate {
        public String name;
        public String description;
        public ArrayList<CategoryOrTemplate> children;
    }
}
