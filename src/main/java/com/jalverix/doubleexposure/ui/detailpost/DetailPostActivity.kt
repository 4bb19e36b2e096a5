/*
 * Shows one post and its replies in a list and lets the user reply with optional image
 * attachments, edit, like, report and delete posts. Each action goes to a PostDetailPresenter, and
 * results come back through the DetailPostView callbacks. onCreate reads the post and thread ids
 * from the intent, builds the CommendAdapter with an action listener, wires the composer and asks
 * the presenter for the replies. The comment field's tag chooses between creating a reply (tag
 * null) and updating an existing post. Image picks and edit results arrive in onActivityResult;
 * send, edit, delete and report open the shared loadingDialog, which the result callbacks dismiss.
 */
package com.jalverix.doubleexposure.ui.detailpost

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.google.gson.Gson
import com.jalverix.doubleexposure.App
import com.jalverix.doubleexposure.R
import com.jalverix.doubleexposure.bind
import com.jalverix.doubleexposure.data.model.Commends
import com.jalverix.doubleexposure.network.base.remote.response.BaseException
import com.jalverix.doubleexposure.network.response.DetailListPostResponse
import com.jalverix.doubleexposure.network.response.DetailPostResponse
import com.jalverix.doubleexposure.ui.alert.AlertViewModel
import com.jalverix.doubleexposure.ui.base.LoadingDialogFragment
import com.jalverix.doubleexposure.ui.detail.DetailPostView
import com.jalverix.doubleexposure.ui.detail.adapter.CommendAdapter
import com.jalverix.doubleexposure.ui.detail.postactions.PostDetailPresenter
import com.jalverix.doubleexposure.ui.login.LoginDialog
import com.jalverix.doubleexposure.ui.main.DownloadInstallActivity
import com.jalverix.doubleexposure.utils.FilePathUtils
import com.jalverix.doubleexposure.utils.KeyboardUtils
import com.jalverix.doubleexposure.widget.dialog.DialogHelper
import com.afollestad.materialdialogs.MaterialDialog
import java.io.File

class DetailPostActivity : DownloadInstallActivity(), DetailPostView {

    /**
     * Post chosen through onEdit; onActivityResult reads its quotes to rebuild the body of the
     * edited post.
     */
    private var selectedPost: Commends.PostsBean? = null

    /**
     * Helpers take the activity explicitly and can reach its private members because they sit in
     * its companion object.
     */
    companion object {
        /**
         * Returns the send button, not commentLayout, so the text watcher toggles only the button.
         */
        fun getCommentLayoutView(activity: DetailPostActivity) = activity.sendButton
        fun getCommentInputField(activity: DetailPostActivity) = activity.commentInput
        fun setSelectedPost(activity: DetailPostActivity, post: Commends.PostsBean?) {
            activity.selectedPost = post
        }

        /**
         * Matches rows by comparing the string form of each row's remove-button tag (the file path
         * set in onActivityResult) with the clicked button's tag, and removes only the first
         * match, so two rows with the same path need two clicks. Any exception, such as a row
         * without a remove button failing the !!, is printed and swallowed.
         */
        private fun removeAttachment(activity: DetailPostActivity, button: View) {
            try {
                for (i in 0 until activity.attachContainer.childCount) {
                    val attachItem = activity.attachContainer.getChildAt(i)
                    val removeBtn = attachItem.findViewById<View>(R.id.btnRemoveAttach)!!
                    if (removeBtn.tag.toString() == button.tag.toString()) {
                        activity.attachContainer.removeViewAt(i)
                        break
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        private fun sendComment(activity: DetailPostActivity, button: View) {
            // The dialog is opened before branching; showPostDetail, showPostUpdate or showPost
            // dismiss it when the presenter answers.
            activity.loadingDialog = LoadingDialogFragment()
            activity.loadingDialog?.show(activity.supportFragmentManager, "LoadingDialog")
            val text = activity.commentInput.text.toString()
            // A null tag means a new reply under postId; any other tag is treated as the post
            // being edited and cast to PostsBean.
            if (activity.commentInput.tag == null) {
                if (activity.attachContainer.childCount > 0) {
                    // Paths come from the remove-button tags in container order, so two picks in a
                    // row give a two-element list in pick order.
                    val paths = mutableListOf<String>()
                    for (i in 0 until activity.attachContainer.childCount) {
                        val attachItem = activity.attachContainer.getChildAt(i)
                        val removeBtn = attachItem.findViewById<View>(R.id.btnRemoveAttach)!!
                        paths.add(removeBtn.tag as String)
                    }
                    // threadId and postId are the integer intent extras, sent as strings; postId
                    // is the parent post of the reply.
                    activity.presenter.sendReplyWithImages(activity, activity.threadId.toString(), text, activity.postId.toString(), paths)
                } else {
                    activity.presenter.createPost(activity.threadId.toString(), text, activity.postId.toString())
                }
            } else {
                val post = activity.commentInput.tag as Commends.PostsBean
                activity.presenter.updatePostBody(post.postId.toLong(), text)
            }
        }

        /**
         * Uses pickImageRequestCode so that onActivityResult routes the picked image to the
         * attachment branch.
         */
        private fun openImagePicker(activity: DetailPostActivity, button: View) {
            activity.pickImage(activity.pickImageRequestCode)
        }

    }

    lateinit var presenter: PostDetailPresenter
    var loadingDialog: LoadingDialogFragment? = null
    private var threadId = 0
    lateinit var adapter: CommendAdapter
    private var attachPath: String? = null
    /**
     * Keeps image picks apart from request code 3, which onEdit uses for EditPostActivity.
     */
    private val pickImageRequestCode = 4

    private val commentInput by bind<EditText>(R.id.edtComment)
    private val commentList by bind<RecyclerView>(R.id.rvListComment)
    private val sendButton by bind<View>(R.id.btnSendComment)
    private val attachButton by bind<View>(R.id.btnFIleAttach)
    private val attachContainer by bind<LinearLayout>(R.id.ctnFileAttach)
    private val notFoundLabel by bind<View>(R.id.lbNotFound)
    /**
     * Hidden together with the input area when the intent carries no valid post id.
     */
    private val commentLayout by bind<View>(R.id.clComment)
    private var postId = 0


    /**
     * Opens a chooser for any app that answers GET_CONTENT with an image type; if no chooser can
     * start, the exception is printed and no result arrives.
     */
    private fun pickImage(requestCode: Int) {
        try {
            val intent = Intent()
            intent.setType("image/*")
            intent.setAction("android.intent.action.GET_CONTENT")
            this.startActivityForResult(
                Intent.createChooser(intent, "Select Picture"),
                requestCode
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reads the MediaStore DATA column of the first row for the uri. It returns null when the
     * resolver gives no cursor, "" when any step throws (for example a missing column, or an empty
     * cursor where getString fails after moveToFirst), and otherwise the stored string. The
     * finally block closes the cursor on every path.
     */
    private fun getFilePathFromContentUri(context: Context, uri: Uri): String? {
        var path: String? = null
        val filePathColumn = arrayOf(MediaStore.Images.Media.DATA) // Thay MediaStore.Images.Media.DATA bằng MediaStore.Video.Media.DATA cho video
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(uri, filePathColumn, null, null, null)
            var columnIndex: Int? = null
            cursor?.let {
                columnIndex = it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA) // Thay MediaStore.Images.Media.DATA bằng MediaStore.Video.Media.DATA cho video
                it.moveToFirst()
                path = it.getString(columnIndex!!)
            }
            return path
        } catch (e: Exception) {
            return ""
        } finally {
            cursor?.close()
        }
    }

    /**
     * Second lookup with the same DATA query, used when the first one gives null or blank. Any
     * failure, including a null uri or cursor hitting the !!, is printed and leaves the initial ""
     * as the result.
     */
    fun getFilePathFromUri(contentUri: Uri?): String? {
        var result: String = ""
        try {
            val proj = arrayOf(MediaStore.Images.Media.DATA)
            val cursor: Cursor = contentResolver.query(contentUri!!, proj, null, null, null)!!
            val column_index: Int = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            cursor.moveToFirst()
            result =  cursor.getString(column_index)
            try {
                cursor.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return result
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * Replaces the changed post in the adapter and closes the dialog opened by sendComment.
     */
    override fun showPost(post: Commends.PostsBean?) {
        adapter.updateComment(post)
        loadingDialog?.dismiss()
    }

    /**
     * A null exception is ignored; server-type errors show the server's message, and every other
     * type shows the default error dialog.
     */
    override fun showError(baseException: BaseException?) {
        if (baseException != null) {
            try {
                if (baseException.errorType === BaseException.Type.SERVER)
                    DialogHelper.showServerError(this, baseException.message)
                else {
                    DialogHelper.showDefaultError(this)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Clearing the text also fires the text watcher, which hides the send button again.
     */
    override fun showPostUpdate(post: Commends.PostsBean?) {
        loadingDialog?.dismiss()
        adapter.insertComment(post)
        commentInput.setText("")
    }

    /**
     * The message is treated as the id of the comment to drop from the adapter.
     */
    override fun showMessage(message: String?) {
        loadingDialog?.dismiss()
        adapter.removeCommentById(message)
    }

    /**
     * The login callback is empty, so the action that needed a login is not retried after signing
     * in.
     */
    fun requireLogin() {
        LoginDialog.showInActivity(this) {
        }
    }

    override fun showLoading() {
        loadingDialog?.dismiss()
        DialogHelper.showDefaultError(this)
    }

    /**
     * Closes the dialog opened by onReportReasonEntered.
     */
    override fun onReportSent() {
        loadingDialog?.dismiss()
        val str = "Report Success"
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show()
    }

    /**
     * Resets the composer after a send: the null tag returns sending to new-reply mode, and the
     * text and attachment rows are cleared before the returned post is inserted. The adapter call
     * has its own catch, so a failure there keeps the reset.
     */
    override fun showPostDetail(post: DetailPostResponse) {
        try {
            loadingDialog?.dismiss()
            commentInput.tag = null
            commentInput.setText("")
            attachContainer.removeAllViews()
            attachContainer.visibility = View.GONE
            try {
                adapter.insertComment(post.post)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // -1 is Activity.RESULT_OK; cancelled or other results are ignored.
        if (resultCode != -1) {
            return
        }
        try {
            // 3 is the request code onEdit passes to EditPostActivity.start.
            if (requestCode == 3) {
                if (data == null) {
                    return
                }
                // Result from EditPostActivity: prepend the quotes of the edited post and send the update
                try {
                    loadingDialog = LoadingDialogFragment()
                    loadingDialog?.show(supportFragmentManager, "LoadingDialog")
                    val content = data.getStringExtra(EditPostActivity.CONTENT_EXTRA)
                    // Rebuilds the body as one quote block per quote of selectedPost, followed by
                    // the edited text. A quote by user A on post 10, member 5, with text "hi" and
                    // content "ok" gives [QUOTE="A, post: 10, member: 5"]hi[/QUOTE]ok. With no
                    // selected post or no quotes the body is just the content, and a missing
                    // CONTENT_EXTRA appends the text null.
                    val builder = StringBuilder()
                    selectedPost?.let { it ->
                        it.postQuote?.forEach {
                            builder.append("[QUOTE=")
                            builder.append('\"')
                            builder.append(it.userName)
                            builder.append(", ")
                            builder.append("post: " + it.postId)
                            builder.append(", ")
                            builder.append("member: " + it.userId)
                            builder.append('\"')
                            builder.append("]")
                            builder.append(it.messageComment)
                            builder.append("[/QUOTE]")
                        }
                    }
                    builder.append(content)
                    // A missing ID_EXTRA yields post id 0.
                    presenter.updatePost(
                        data.getLongExtra(EditPostActivity.ID_EXTRA, 0),
                        builder.toString(),
                        null
                    )
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            } else {
                // Resetting to "" makes the blank check below pass, so path resolution starts
                // fresh for every pick.
                attachPath = ""
                if (data != null && requestCode == pickImageRequestCode) {
                    var path = attachPath
                    if (path != null && path.trim { it <= ' ' }.isEmpty()) {
                        // The content-resolver query is tried first; a null or blank result falls
                        // back to getFilePathFromUri.
                        path = data.data?.let { getFilePathFromContentUri(this, it) }

                        if (path == null)
                        {
                            path = getFilePathFromUri(data.data)!!
                        }
                        else if (path.trim { it <= ' ' }.isEmpty())
                        {
                            path = getFilePathFromUri(data.data)!!
                        }
                    }
                    // The break makes this loop run at most once, so it works as an if. For a
                    // still-blank path it picks a FilePathUtils helper by platform level: below
                    // Honeycomb (API 11), below KitKat (API 19), or newer.
                    while (path == null || path.trim { it <= ' ' }.isEmpty()) {
                        val sd_version = Build.VERSION.SDK_INT
                        if (sd_version < Build.VERSION_CODES.HONEYCOMB) {
                            path = FilePathUtils.getContentUriPath(this, data.data)
                        } else if (sd_version < Build.VERSION_CODES.KITKAT) {
                            path = FilePathUtils.getDataColumnPath(this, data.data)
                        } else {
                            path = FilePathUtils.getMediaStorePath(this, data.data)
                        }
                        break
                    }
                    attachPath = path
                    // A row is added only when a non-empty path was resolved, and each successful
                    // pick appends another row, so attachments accumulate until sent or removed.
                    if (path != null && path.isNotEmpty()) {
                        val inflate = LayoutInflater.from(this)
                            .inflate(R.layout.item_photo_attach_post, null as ViewGroup?)
                        val itemIV =
                            inflate.findViewById<View>(R.id.ivAttachPhoto) as SimpleDraweeView
                        val removeBtn = inflate.findViewById<View>(R.id.btnRemoveAttach)!!
                        itemIV.setImageURI(Uri.fromFile(File(path)))
                        // The path in the tag serves both removeAttachment's matching and
                        // sendComment's path list.
                        removeBtn.tag = path
                        removeBtn.setOnClickListener { view -> removeAttachment(this, view) }
                        attachContainer.addView(inflate)
                        attachContainer.visibility = View.VISIBLE
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_detail_post)
        // The presenter is created and attached before the adapter and listeners, because their
        // callbacks call it right away.
        presenter = PostDetailPresenter()
        presenter.attachView(this)
        val supportActionBar = getSupportActionBar()
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true)
        }
        // Missing extras default to 0. A postId of 0 or less shows the not-found label and hides
        // the input, but loadReplies below still runs with that id.
        this.postId = getIntent().getIntExtra("post_id", 0)
        this.threadId = getIntent().getIntExtra("thread_id", 0)
        val stringExtra = getIntent().getStringExtra("thread_name")
        if (this.postId <= 0) {
            this.notFoundLabel.setVisibility(View.VISIBLE)
            this.commentLayout.setVisibility(View.GONE)
        } else {
            this.notFoundLabel.setVisibility(View.GONE)
            this.commentLayout.setVisibility(View.VISIBLE)
        }
        // The toolbar title is the thread name when one was passed, otherwise the all_post string.
        if (stringExtra != null) {
            if (getSupportActionBar() != null) getSupportActionBar()!!.setTitle(stringExtra)
        } else {
            if (getSupportActionBar() != null) getSupportActionBar()!!.setTitle(
                getString(R.string.all_post)
            )
        }
        this.commentList.setLayoutManager(LinearLayoutManager(this))
        this.adapter =
            CommendAdapter(this, object : CommendAdapter.CommentActionListener {
                // Opens the loading dialog and sends the typed reason along with the post id; the
                // dialog argument is not read.
                private fun onDeleteReasonEntered(activity: DetailPostActivity, post: Commends.PostsBean, dialog: MaterialDialog, charSequence: CharSequence) {
                    activity.loadingDialog = LoadingDialogFragment()
                    activity.loadingDialog?.show(activity.supportFragmentManager, "LoadingDialog")
                    activity.presenter.deletePost(post.postId, charSequence.toString())
                }

                // Same flow as deletion, but the post id is sent as a string with the report
                // reason; onReportSent closes the dialog.
                private fun onReportReasonEntered(activity: DetailPostActivity, post: Commends.PostsBean, dialog: MaterialDialog, charSequence: CharSequence) {
                    activity.loadingDialog = LoadingDialogFragment()
                    activity.loadingDialog?.show(activity.supportFragmentManager, "LoadingDialog")
                    activity.presenter.reportPost(post.postId.toString(), charSequence.toString())
                }

                // Updates the post in place before the request is sent, and only when
                // permissions.isLike allows it. A liked post with 3 likes becomes unliked with 2
                // and calls unlikePost. A liked post with 0 likes stays at 0. If reading the count
                // throws NumberFormatException, the count is treated as 0.
                fun toggleLike(post: Commends.PostsBean) {
                    if (!post.permissions.isLike) {
                        Toast.makeText(
                            this@DetailPostActivity,
                            this@DetailPostActivity.getString(R.string.permission_do_not_like),
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                    var like_count: Int
                    try {
                        like_count = post.postLikeCount
                    } catch (ex: NumberFormatException) {
                        ex.printStackTrace()
                        like_count = 0
                    }

                    try {
                        if (!post.isPostIsLiked) {
                            post.isPostIsLiked = true
                            post.postLikeCount = like_count + 1
                            presenter.likePost(post.postId.toString())
                        } else {
                            post.isPostIsLiked = false
                            if (like_count > 0) {
                                post.postLikeCount = like_count - 1
                            }
                            presenter.unlikePost(post.postId.toString())
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Clearing the tag puts the composer back into new-reply mode. Recording
                // selectedPost lets onActivityResult restore the quotes when EditPostActivity
                // returns under request code 3.
                override fun onEdit(post: Commends.PostsBean) {
                    if (getCommentInputField(this@DetailPostActivity).tag != null) {
                        getCommentInputField(this@DetailPostActivity).tag = null
                    }
                    setSelectedPost(this@DetailPostActivity, post)
                    EditPostActivity.start(
                        this@DetailPostActivity,
                        post.postId.toLong(),
                        post.postReply,
                        3
                    )
                }

                // With an empty token the user is asked to log in and the post is left unchanged;
                // otherwise the local toggle is redrawn at once through refreshLike.
                override fun onLike(post: Commends.PostsBean) {
                    if (App.getToken().isEmpty()) {
                        requireLogin()
                        return
                    }
                    toggleLike(post)
                    adapter.refreshLike(post)
                }


                // Only focuses the input and shows the keyboard; the reply that is sent still
                // targets postId from the intent, not the tapped comment.
                override fun onReply(comment: Commends.PostsBean) {
                    KeyboardUtils.showKeyboard(this@DetailPostActivity)

                    getCommentInputField(this@DetailPostActivity).requestFocus()
                }

                override fun onReplyUpdated(
                    comment: Commends.PostsBean.ReplyTreeBean,
                    pos: Int
                ) {
                    // Copy the reply into a PostsBean to reuse the post like handling
                    val json = Gson().toJson(comment)
                    // The Gson round trip copies every field whose JSON name matches into a new
                    // PostsBean, so toggleLike can run on the copy and send the request with the
                    // reply's id. The like state and count are then copied back and row pos is
                    // refreshed; without permission the copy is unchanged and the original values
                    // return.
                    val postsBean = Gson().fromJson(json, Commends.PostsBean::class.java)

                    toggleLike(postsBean)

                    comment.postLikeCount = postsBean.postLikeCount
                    comment.isPostIsLiked = postsBean.isPostIsLiked
                    adapter.updateReply(comment, pos)
                }

                override fun onReport(post: Commends.PostsBean) {
                    // The builder calls (title, input type, colours) are shared with onDelete;
                    // only the strings and the submit handler differ.
                    var builder = MaterialDialog.Builder(this@DetailPostActivity)
                    builder.title(getString(R.string.report_post))
                    builder.inputType(1)
                    builder.backgroundColorRes(R.color.bg_item)
                    builder.titleColorRes(R.color.whiteCl)
                    builder.widgetColorRes(R.color.whiteCl)

                    // The false flag in MaterialDialogs disallows empty input, so a report needs a
                    // reason.
                    builder.input(
                        getString(R.string.reason_for_report),
                        "",
                        false
                    ) { f: MaterialDialog, charSequence: CharSequence ->
                        onReportReasonEntered(
                            this@DetailPostActivity,
                            post,
                            f,
                            charSequence
                        )
                    }
                    // The input view exists only after show(), so its hint and text colours are
                    // set afterwards to suit the dark dialog background.
                    val input = builder.show().getInputEditText()!!
                    input.setHintTextColor(
                        ContextCompat.getColor(
                            this@DetailPostActivity,
                            R.color.text_grey
                        )
                    )
                    input.setTextColor(
                        ContextCompat.getColor(
                            this@DetailPostActivity,
                            R.color.whiteCl
                        )
                    )
                }

                override fun onDelete(post: Commends.PostsBean) {
                    // Without delete permission only a toast appears and no dialog is built.
                    if (post.permissions.isDelete) {
                        var builder = MaterialDialog.Builder(this@DetailPostActivity)
                        builder.title(getString(R.string.delete_post))
                        builder.inputType(1)
                        builder.backgroundColorRes(R.color.bg_item)
                        builder.titleColorRes(R.color.whiteCl)
                        builder.widgetColorRes(R.color.whiteCl)

                        builder.input(
                            getString(R.string.reason_for_deletion),
                            ""
                        ) { f: MaterialDialog, charSequence: CharSequence ->
                            onDeleteReasonEntered(
                                this@DetailPostActivity,
                                post,
                                f,
                                charSequence
                            )
                        }
                        val input = builder.show().getInputEditText()!!
                        input.setHintTextColor(
                            ContextCompat.getColor(
                                this@DetailPostActivity,
                                R.color.text_grey
                            )
                        )
                        input.setTextColor(
                            ContextCompat.getColor(
                                this@DetailPostActivity,
                                R.color.whiteCl
                            )
                        )
                    } else {
                        Toast.makeText(
                            this@DetailPostActivity,
                            this@DetailPostActivity.getString(R.string.not_permission_delete),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

            })
        this.commentInput.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                if (charSequence.isNotEmpty()) {
                    getCommentLayoutView(this@DetailPostActivity).visibility = View.VISIBLE
                } else {
                    getCommentLayoutView(this@DetailPostActivity).visibility = View.GONE
                }
            }

            override fun afterTextChanged(editable: Editable?) {}

            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
        })
        this.sendButton.setVisibility(View.GONE)
        this.commentList.setAdapter(this.adapter)
        this.sendButton.setOnClickListener { view: View ->
            sendComment(
                this@DetailPostActivity,
                view
            )
        }
        // Replaces the adapter's list when items are present; a null items field leaves the list
        // as it is.
        this.presenter.loadReplies(postId, threadId, object : AlertViewModel.PostListListener {
            override fun onPostLoaded(posts: DetailListPostResponse) {
                if (posts.items != null) {
                    adapter.setComments(posts.items)
                }
            }

            override fun onLoadFinished() {
                DialogHelper.showDefaultError(this@DetailPostActivity)
            }
        })
        // The attach button only launches the picker; the row appears later in onActivityResult.
        attachButton.setOnClickListener { view -> openImagePicker(this@DetailPostActivity,  view) }
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // The Up button closes the screen, and the item is still passed to super, whose value is
        // returned.
        if (menuItem.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(menuItem)
    }

}
