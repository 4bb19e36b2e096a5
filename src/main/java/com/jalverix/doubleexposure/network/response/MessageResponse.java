/*
 * Wraps one "conversation" JSON object, which Gson parses into InboxDetailResponse.ItemsBean,
 * reusing that Serializable message record as this response's payload.
 */
package com.jalverix.doubleexposure.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MessageResponse implements Serializable {

    @Expose
    @SerializedName("conversation")
    private InboxDetailResponse.ItemsBean conversation;

    public InboxDetailResponse.ItemsBean getConversation() {
        return conversation;
    }

    public void setConversation(InboxDetailResponse.ItemsBean conversation) {
        this.conversation = conversation;
    }

    /**
     * ItemsBean does not override toString, so the output shows its default class-name-and-hash
     * form, or "null" when the field is unset.
     */
    @Override
    public String toString() {
        return "MessageResponse{" +
                "conversation=" + conversation +
                '}';
    }
}
