/*
 * Wraps the single comment Tree returned by PostService.postComment.
 */
package com.jalverix.doubleexposure.network.response;

public class PostCommentResponse {
    private Tree comment;

    public Tree getComment() {
        return comment;
    }
}
