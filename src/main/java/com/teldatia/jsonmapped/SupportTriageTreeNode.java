/*
 * A triage tree node bound from JSON, with a title, a resource URL and child nodes, made
 * Parcelable so a whole subtree can pass between Android components. writeValue parcels each child
 * through its own writeToParcel, so the tree is written depth first. The Parcel constructor reads
 * the same three values in the same order.
 */
package com.teldatia.jsonmapped;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import org.codehaus.jackson.annotate.JsonProperty;

public class SupportTriageTreeNode implements Parcelable {
    public ArrayList<SupportTriageTreeNode> children;
    @JsonProperty("resource_url")
    public String resourceUrl;
    public String title;

    public SupportTriageTreeNode() {
    }

    protected SupportTriageTreeNode(Parcel in) {
        // The app class loader is needed so that readValue can find this CREATOR for the child
        // nodes.
        ClassLoader l = SupportTriageTreeNode.class.getClassLoader();
        children = (ArrayList<SupportTriageTreeNode>) in.readValue(l);
        resourceUrl = (String) in.readValue(l);
        title = (String) in.readValue(l);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(children);
        dest.writeValue(resourceUrl);
        dest.writeValue(title);
    }

    public static final Creator<SupportTriageTreeNode> CREATOR = new Creator<SupportTriageTreeNode>() {
        @Override
        public SupportTriageTreeNode createFromParcel(Parcel in) {
            return new SupportTriageTreeNode(in);
        }

        @Override
        public SupportTriageTreeNode[] newArray(int size) {
            return new SupportTriageTreeNode[size];
        }
    };
}
