/* Stand-in server's endpoints: routes each request the app sends to the State it reads and changes, and shapes the JSON its models parse. */
package com.jalverix.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.jalverix.standin.State.Alert;
import com.jalverix.standin.State.Attachment;
import com.jalverix.standin.State.Comment;
import com.jalverix.standin.State.Conv;
import com.jalverix.standin.State.Game;
import com.jalverix.standin.State.Msg;
import com.jalverix.standin.State.Post;
import com.jalverix.standin.State.ProfilePost;
import com.jalverix.standin.State.User;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

final class Api {
    static final String BASE = "https://server.example/";
    private static final Map<String, String[]> STATUS = Map.of("trust", new String[]{"Trusted", "#2e7d32"},
            "untest", new String[]{"Untested", "#f9a825"}, "outdate", new String[]{"Outdated", "#c62828"},
            "wait", new String[]{"Waiting", "#1565c0"}, "vip", new String[]{"VIP", "#ff8f00"});
    private final State st;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private User me;

    static final class Reply {
        final int code;
        final String type;
        final byte[] body;

        Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }
    }

    private static final class Fail extends RuntimeException {
        final Object data;

        Fail(String message, Object data) {
            super(message, null, false, false);
            this.data = data;
        }
    }

    Api(State st) {
        this.st = st;
    }

    Reply handle(StandInServer.Req q) {
        String r = q.route;
        List<String> seg = q.segments();
        if (q.method.equals("GET") && seg.size() == 2 && seg.get(0).matches("files|img|attachments")) return file(seg.get(0), seg.get(1));
        if (r.equals("info2")) {
            if (st.configFails) return new Reply(500, "application/json", new byte[0]);
            JsonObject config = st.seed.config.deepCopy();
            config.addProperty("version_code", st.version);
            return json(200, config);
        }
        me = null;
        if (!q.token.isEmpty() && !q.token.equals("YOUR_DEFAULT_TOKEN")) {
            Integer id = st.tokens.get(q.token);
            if (id == null) return json(403, m("status", "login_required"));
            me = st.users.get(id);
        }
        int id = seg.stream().filter(s -> s.matches("\\d+")).mapToInt(Integer::parseInt).findFirst().orElse(0);
        String key = q.method + " " + r.replaceAll("(?<=^|/|:)\\d+(?=/|$)", "#");
        boolean status = r.startsWith("x:") && !q.method.equals("GET") && !key.matches("POST x:users|PUT x:posts/#|POST x:search/threads");
        boolean raw = key.matches("POST token/check|POST x:users|POST x:search/threads|GET (x:threads|x:forums|x:posts|feature|video|search)|.* .*attachments");
        try {
            Object data = route(key, q, id, seg);
            if (data == null) return json(404, m("status_code", "404", "status", "error", "errors", List.of("Not found: " + r)));
            return json(200, status ? m("status", "ok") : raw ? data : m("status_code", "200", "status", "ok", "errors", List.of(), "msg", "", "data", data));
        } catch (Fail f) {
            String msg = f.getMessage();
            if (status) return json(200, m("status", "error", "message", msg, "errors", List.of(msg)));
            if (raw) return json(200, m("status", "error", "errors", List.of(msg), "data", List.of(), "data_total", 0));
            Map<String, Object> error = m("status_code", "400", "status", "error", "errors", List.of(msg), "msg", msg);
            if (f.data != null) error.put("data", f.data);
            return json(200, error);
        }
    }

    private Object route(String key, StandInServer.Req q, int id, List<String> seg) {
        long now = System.currentTimeMillis() / 1000;
        switch (key) {
            case "GET document": return st.seed.documents;
            case "GET document/package": return st.seed.packages;
            case "GET store/discover": return discover();
            case "GET store/load_discover": return section("list_image_large_2", "More", page(sorted(g -> true, "updated"), q, 10));
            case "GET store/featured": {
                List<Game> items = page(sorted(g -> true, "rating"), q, 10);
                return items.isEmpty() ? List.of() : List.of(section("list_image_large", "Featured", items));
            }
            case "GET ranking/gameupdate": case "GET ranking/appupdate": {
                String type = key.contains("game") ? "game" : "app";
                List<Game> items = page(sorted(g -> g.type.equals(type), "updated"), q, 10);
                return items.isEmpty() ? List.of() : List.of(section("list_image_large_2", type.equals("game") ? "Game new update" : "App new update", items));
            }
            case "GET ranking/games": case "GET ranking/apps": {
                String type = key.contains("games") ? "game" : "app";
                return m("items", items(page(sorted(g -> g.type.equals(type), "views"), q, 10)));
            }
            case "GET store/categories": return List.of(m("title", "Game genres", "items", tags("game")), m("title", "App categories", "items", tags("app")));
            case "GET genres": return List.of(m("title", "Genres", "items", page(tags("game"), q, 100)));
            case "GET gamev2/#": return detail(game(id));
            case "GET game/download": return m("items", links(game(q.i("thread_id", 0))));
            case "GET threads/trending": return threads(sorted(g -> true, "views"), q, 10);
            case "GET threads/game_new": return threads(sorted(g -> g.type.equals("game"), "date"), q, 10);
            case "GET threads/game_update": return threads(sorted(g -> g.type.equals("game"), "updated"), q, 10);
            case "GET threads/by_author": return threads(sorted(g -> g.author == q.i("user_id", 0), "updated"), q, 20);

            case "GET posts": case "GET x:posts": {
                game(q.i("thread_id", 0));
                List<Post> top = st.posts.values().stream().filter(p -> p.thread == q.i("thread_id", 0) && p.parent == 0 && !p.first && !p.deleted)
                        .sorted(Comparator.comparingLong(p -> q.s("order").equals("natural") ? p.date : -p.date)).collect(Collectors.toList());
                return m("items", page(top, q, 20).stream().map(this::post).collect(Collectors.toList()), "total", top.size());
            }
            case "GET posts/tree": {
                Post p = post(q.i("post_id", 0));
                while (p.parent != 0 && st.posts.containsKey(p.parent)) p = st.posts.get(p.parent);
                return m("items", List.of(post(p)));
            }
            case "POST posts": {
                Game g = game(q.i("thread_id", 0));
                login();
                need(!g.vip || me.vip, "Only VIP members can comment on this thread.");
                Post p = new Post(), parent = q.i("quote_post_id", 0) == 0 ? null : post(q.i("quote_post_id", 0));
                need(parent == null || parent.thread == g.id, "The requested post could not be found.");
                p.thread = g.id; p.user = me.id; p.body = body(q, "post_body"); p.device = q.s("device"); p.date = now; p.id = ++st.nextId;
                st.posts.put(p.id, p);
                if (parent != null) {
                    p.parent = parent.id;
                    alert(parent.user, "post", p.id, "reply", g.id);
                }
                return m("item", post(p));
            }
            case "PUT x:posts/#": {
                Post p = own(post(id).user, post(id));
                p.body = body(q, "post_body");
                return m("item", post(p));
            }
            case "DELETE x:posts/#": own(post(id).user, post(id)).deleted = true; return "";
            case "POST x:posts/#/report": case "POST posts/#/report": report("post", post(id).id, q); return m();
            case "POST x:posts/#/likes": {
                Post p = post(id);
                like(p.user, p.likes, true);
                alert(p.user, "post", p.id, "like", p.thread);
                return "";
            }
            case "DELETE x:posts/#/likes": like(post(id).user, post(id).likes, false); return "";
            case "POST posts/attachments": {
                Post p = own(post(q.i("post_id", 0)).user, post(q.i("post_id", 0)));
                return attach(q, p.attachments);
            }

            case "GET users/#/timeline": {
                user(id);
                List<ProfilePost> list = st.profilePosts.values().stream().filter(p -> p.timeline == id && !p.deleted)
                        .sorted(Comparator.comparingLong(p -> -p.date)).collect(Collectors.toList());
                return m("items", page(list, q, 20).stream().map(this::profilePost).collect(Collectors.toList()), "total", list.size());
            }
            case "POST users/#/timeline": {
                user(id);
                login();
                ProfilePost p = new ProfilePost();
                p.timeline = id; p.user = me.id; p.body = body(q, "comment_body"); p.date = now; p.id = ++st.nextId;
                st.profilePosts.put(p.id, p);
                alert(id, "profile_post_comment", p.id, "insert", 0);
                return profilePost(p);
            }
            case "POST profile-posts/#/likes": {
                ProfilePost p = profile(id);
                like(p.user, p.likes, true);
                alert(p.user, "profile_post_comment", p.id, "like", 0);
                return m();
            }
            case "DELETE profile-posts/#/likes": like(profile(id).user, profile(id).likes, false); return m();
            case "POST profile-posts/#/comment-likes": {
                Comment c = st.comments.get(id);
                need(c != null, "The requested comment could not be found.");
                like(c.user, c.likes, true);
                return m();
            }
            case "DELETE profile-posts/#": {
                ProfilePost p = profile(id);
                login();
                need(p.user == me.id || p.timeline == me.id || me.admin, "You do not have permission to perform this action.");
                p.deleted = true;
                return m();
            }
            case "POST profile-posts/#/report": report("profile_post", profile(id).id, q); return m();
            case "PUT profile-posts/#": {
                ProfilePost p = own(profile(id).user, profile(id));
                p.body = body(q, "post_body");
                return m("profile_post", profilePost(p));
            }
            case "GET profile-posts/#": return m("profile_post", profilePost(profile(id)));
            case "POST profile-posts/#/comments": {
                ProfilePost p = profile(id);
                login();
                Comment c = new Comment();
                c.profilePost = p.id; c.user = me.id; c.body = body(q, "comment_body"); c.date = now; c.id = ++st.nextId;
                st.comments.put(c.id, c);
                alert(p.user, "profile_post_comment", p.id, "comment", 0);
                return m("comment", comment(c));
            }
            case "GET profile-posts/#/comments": {
                ProfilePost p = profile(id);
                List<Object> list = comments(p);
                return m("profile_post", profilePost(p), "total", list.size(), "comments", list);
            }

            case "GET x:users/#": return m("user", user(user(id), false));
            case "POST x:users/#/followers": case "DELETE x:users/#/followers": case "POST x:users/#/ignore": case "DELETE x:users/#/ignore": {
                User u = user(id);
                login();
                need(u.id != me.id, "You cannot do that to yourself.");
                boolean add = q.method.equals("POST");
                if (key.endsWith("ignore")) {
                    if (add) me.ignoring.add(u.id); else me.ignoring.remove(u.id);
                } else if (add && me.following.add(u.id)) {
                    alert(u.id, "user", me.id, "following", 0);
                } else if (!add) {
                    me.following.remove(u.id);
                }
                return "";
            }
            case "POST x:users/#/report": report("user", user(id).id, q); return "";
            case "POST users/#/token_fcm": {
                login();
                need(id == me.id, "You do not have permission to perform this action.");
                me.fcm = q.s("token_fcm");
                return m();
            }
            case "POST token": {
                String name = q.s("username");
                User u = st.users.values().stream().filter(x -> x.username.equalsIgnoreCase(name) || x.email.equalsIgnoreCase(name)).findFirst().orElse(null);
                need(u != null, "The requested user '" + name + "' could not be found.");
                need(u.password.equals(q.s("password")), "Incorrect password. Please try again.");
                if (u.banned) return m("status", "banned", "message", "You have been banned.", "msg", "You have been banned.");
                String token = UUID.randomUUID().toString().replace("-", "");
                st.tokens.put(token, u.id);
                me = u;
                Map<String, Object> view = user(u, true);
                view.put("oauth_token", token);
                return view;
            }
            case "POST x:users": return register(q, now);
            case "POST token/check": {
                Integer uid = st.tokens.get(q.s("oauth_token"));
                User u = uid != null && uid == q.i("user_id", -1) ? st.users.get(uid) : null;
                if (u == null) return m("status", 0, "msg", "Invalid token", "isvip", "0");
                return m("status", u.banned ? 9 : u.vip ? 5 : 0, "msg", "", "isvip", u.vip ? "1" : "0");
            }
            case "GET users/license": case "POST users/reset_license": {
                throw new Fail("This account has no licence.", key.startsWith("GET") ? List.of() : m());
            }

            case "GET conversations": {
                login();
                List<Conv> list = st.convs.values().stream().filter(c -> c.members.contains(me.id))
                        .sorted(Comparator.comparingLong(c -> -last(c).date)).collect(Collectors.toList());
                return m("items", page(list, q, 20).stream().map(c -> conv(c, true)).collect(Collectors.toList()), "total", list.size());
            }
            case "POST conversations": {
                login();
                String title = q.s("conversation_title");
                need(!title.isEmpty(), "Please enter a valid title.");
                Conv c = new Conv();
                c.members.add(me.id);
                for (String name : q.s("recipients").split("\\s*,\\s*")) {
                    User u = st.users.values().stream().filter(x -> x.username.equalsIgnoreCase(name)).findFirst().orElse(null);
                    need(u != null && u.id != me.id, "The following recipients could not be found: " + name + ".");
                    if (!c.members.contains(u.id)) c.members.add(u.id);
                    c.unread.add(u.id);
                }
                Msg msg = new Msg();
                msg.user = me.id; msg.body = body(q, "message_body"); msg.date = now; msg.id = ++st.nextId;
                c.title = title; c.creator = me.id; c.id = ++st.nextId;
                c.messages.add(msg);
                st.convs.put(c.id, c);
                return m("conversation", conv(c, false));
            }
            case "GET conversation-messages": {
                Conv c = conv(q.i("conversation_id", 0));
                c.unread.remove(me.id);
                List<Msg> list = new ArrayList<>(c.messages);
                if (q.s("order").equals("natural_reverse")) java.util.Collections.reverse(list);
                return m("items", page(list, q, 20).stream().map(x -> msg(c, x)).collect(Collectors.toList()), "total", list.size());
            }
            case "POST conversation-messages": {
                Conv c = conv(q.i("conversation_id", 0));
                Msg msg = new Msg();
                msg.user = me.id; msg.body = body(q, "message_body"); msg.date = now; msg.id = ++st.nextId;
                c.messages.add(msg);
                c.members.stream().filter(u -> u != me.id).forEach(c.unread::add);
                return m("conversation", msg(c, msg));
            }
            case "PUT conversation-messages/#": {
                Conv c = convOf(id);
                Msg msg = own(message(c, id).user, message(c, id));
                msg.body = body(q, "message_body");
                return m("conversation", msg(c, msg));
            }
            case "DELETE conversation-messages/#": {
                Conv c = convOf(id);
                own(message(c, id).user, c);
                need(c.messages.get(0).id != id, "The first message of a conversation cannot be deleted.");
                c.messages.removeIf(x -> x.id == id);
                return m();
            }
            case "POST conversation-messages/#/likes": case "DELETE conversation-messages/#/likes": {
                Msg msg = message(convOf(id), id);
                like(msg.user, msg.likes, q.method.equals("POST"));
                return m();
            }
            case "POST conversation-messages/attachments": {
                Conv c = conv(q.i("conversation_id", 0));
                return attach(q, own(message(c, q.i("message_id", 0)).user, message(c, q.i("message_id", 0))).attachments);
            }
            case "GET notifications": {
                login();
                List<Alert> list = st.alerts.values().stream().filter(a -> a.user == me.id)
                        .sorted(Comparator.comparingLong(a -> -a.date)).collect(Collectors.toList());
                return m("items", page(list, q, 20).stream().map(this::alert).collect(Collectors.toList()));
            }
            case "GET notifications/unread": {
                login();
                int convs = unreadConvs(me), alerts = unreadAlerts(me);
                return m("conversations_unread", convs, "alerts_unread", alerts, "total_unread", convs + alerts);
            }
            case "GET notifications/markread": {
                login();
                st.alerts.values().stream().filter(a -> a.user == me.id && (q.s("content_type").isEmpty()
                        || a.contentType.equals(q.s("content_type")) && a.contentId == q.i("content_id", 0))).forEach(a -> a.unread = false);
                return m();
            }

            case "GET x:threads": {
                int forum = q.i("forum_id", 0);
                List<Game> list = sorted(g -> forum == 0 || forum(g) == forum, q.s("order").equals("trending") ? "views" : "updated");
                return m("forum", forum == 0 ? m() : forumView(forum), "threads_total", list.size(),
                        "threads", page(list, q, 20).stream().map(this::result).collect(Collectors.toList()));
            }
            case "GET x:forums": {
                List<Object> forums = new ArrayList<>();
                for (int i = 1; i <= forums().size(); i++) forums.add(forumView(i));
                return m("forums", forums, "forums_total", forums.size());
            }
            case "GET feature": return sorted(g -> g.sticky, "views").stream().map(g -> m("thread_id", "" + g.id, "name", g.title,
                    "package_name", g.pkg, "creator_user_id", "" + g.author, "image", img(g.pkg + "-cover"))).collect(Collectors.toList());
            case "GET video": return m("items", sorted(g -> !g.video.isEmpty(), "updated").stream().limit(q.i("maxResults", 20)).map(g -> m(
                    "id", m("kind", "youtube#video", "videoId", g.video), "snippet", m("publishedAt", "2023-08-01T00:00:00Z", "channelId", "blackmarket",
                    "title", g.title, "description", g.shortDescription, "thumbnails", m("medium", m("url", img(g.pkg + "-cover"))),
                    "channelTitle", g.developer))).collect(Collectors.toList()), "next", "", "prev", "");
            case "GET search": {
                String s = q.s("s");
                return m("status", s.isEmpty() ? 0 : 1, "results_1", hits("game", s, q), "results_2", hits("app", s, q));
            }
            case "POST x:search/threads": {
                String s = q.s("q");
                need(!s.isEmpty(), "Please specify a search query.");
                List<Game> list = sorted(g -> matches(g, s), "views");
                return m("errors", List.of(), "status", "ok", "data_total", list.size(),
                        "data", page(list, q, 10).stream().map(this::result).collect(Collectors.toList()));
            }
            default:
                if (key.startsWith("GET ") && seg.size() <= 2 && seg.get(0).matches("game|app")) return byFilter(seg, q);
                return null;
        }
    }

    // ---- store

    private List<Game> sorted(Predicate<Game> filter, String by) {
        Comparator<Game> c = by.equals("views") ? Comparator.comparingLong(g -> -g.views) : by.equals("rating") ? Comparator.comparingDouble(g -> -g.rating)
                : by.equals("date") ? Comparator.comparingLong(g -> -g.date) : Comparator.comparingLong(g -> -g.updated);
        return st.games.values().stream().filter(filter).sorted(c).collect(Collectors.toList());
    }

    private static <T> List<T> page(List<T> all, StandInServer.Req q, int defaultLimit) {
        int limit = q.i("limit", defaultLimit), page = Math.max(1, q.i("page", 1));
        if (limit <= 0) limit = defaultLimit;
        int from = (int) Math.min(all.size(), (long) (page - 1) * limit);
        return all.subList(from, Math.min(all.size(), from + limit));
    }

    private Game game(int id) {
        Game g = st.games.get(id);
        need(g != null, "The requested thread could not be found.");
        return g;
    }

    private List<Map<String, String>> tagList(String type) {
        return type.equals("game") ? st.seed.genres : st.seed.categories;
    }

    private String tagKey(Game g) {
        return g.type.equals("game") ? "genre" : "category";
    }

    private String tagValue(Game g) {
        return g.type.equals("game") ? g.genre : g.category;
    }

    private String tagName(Game g) {
        return tagList(g.type).stream().filter(t -> t.get("value").equals(tagValue(g))).map(t -> t.get("name")).findFirst().orElse(tagValue(g));
    }

    private List<Object> tags(String type) {
        return tagList(type).stream().map(t -> m("name", t.get("name"), "icon", img(t.get("value")), "value", t.get("value"),
                "api", m("slug", type, "key", type.equals("game") ? "genre" : "category", "value", t.get("value"), "name", t.get("name")))).collect(Collectors.toList());
    }

    private static String img(String name) {
        return BASE + "img/" + name + ".png";
    }

    private Map<String, Object> status(Game g) {
        String[] s = STATUS.getOrDefault(g.status, new String[]{g.status, "#757575"});
        return m("color", s[1], "label", s[0], "show_icon", true, "status_code", g.status);
    }

    private int replies(Game g) {
        return (int) st.posts.values().stream().filter(p -> p.thread == g.id && !p.first && !p.deleted).count();
    }

    /** A game or app as GameItem and ListThreadResponse.ThreadsBean read it. */
    private Map<String, Object> item(Game g) {
        User author = st.users.get(g.author);
        return m("thread_id", g.id, "thread_title", g.title, "name", g.title, "thumbnail", img(g.pkg + "-icon"), "cover_land", img(g.pkg + "-cover"),
                "developer", g.developer, "username", author.username, "user_id", author.id, "short_description", g.shortDescription,
                "is_safe", g.status.equals("trust"), "is_18", g.adult, "sticky", g.sticky, "view_count", g.views, "reply_count", replies(g),
                "rating", g.rating, "post_date", g.date, "version", g.version, "background_app", g.theme, "block_type", "",
                "genre", tagName(g), "package_name", g.pkg, "status", status(g));
    }

    private List<Object> items(List<Game> games) {
        return games.stream().map(this::item).collect(Collectors.toList());
    }

    private Map<String, Object> threads(List<Game> all, StandInServer.Req q, int limit) {
        return m("total", all.size(), "threads", items(page(all, q, limit)));
    }

    private Map<String, Object> slider() {
        return m("block_type", "slider", "title", "Featured", "items", sorted(g -> g.sticky, "updated").stream()
                .map(g -> m("thread_id", g.id, "title", g.title, "thumbnail", img(g.pkg + "-icon"), "cover_land", img(g.pkg + "-cover"))).collect(Collectors.toList()));
    }

    private Map<String, Object> section(String type, String title, List<Game> list) {
        return m("block_type", type, "title", title, "show_more", false, "items", m("limit", list.size(), "list", items(list)));
    }

    private List<Object> discover() {
        List<Object> blocks = new ArrayList<>(List.of(slider()));
        for (String type : List.of("game", "app")) {
            for (Map<String, String> t : tagList(type)) {
                List<Game> list = sorted(g -> g.type.equals(type) && tagValue(g).equals(t.get("value")), "updated");
                if (!list.isEmpty()) blocks.add(m("block_type", "grid", "title", t.get("name"), "show_more", true, "items", m("limit", 6,
                        "api", m("slug", type, "key", type.equals("game") ? "genre" : "category", "value", t.get("value"), "name", t.get("name")),
                        "list", items(list.subList(0, Math.min(6, list.size()))))));
            }
        }
        blocks.add(section("list_image_large", "New games", sorted(g -> g.type.equals("game"), "date").stream().limit(3).collect(Collectors.toList())));
        blocks.add(section("list_image_large_2", "Apps", sorted(g -> g.type.equals("app"), "updated")));
        return blocks;
    }

    private Map<String, Object> detail(Game g) {
        List<Object> shots = Stream.of(1, 2, 3).map(i -> img(g.pkg + "-shot" + i)).collect(Collectors.toList());
        List<Object> blocks = new ArrayList<>(List.of(
                m("block_type", "slider_images", "title", "Screenshots", "screenshots", shots, "screenshots_x2", shots),
                m("block_type", "text", "title", "Description", "content", g.description, "more_button", true, "after_content", List.of(), "before_content", List.of()),
                m("block_type", "link_button", "title", "Tags", "items", List.of(m("key", "developer", "label", g.developer, "slug", g.type, "value", g.developer),
                        m("key", tagKey(g), "label", tagName(g), "slug", g.type, "value", tagValue(g))))));
        if (!g.video.isEmpty()) blocks.add(m("block_type", "video", "title", "Video", "items", m("hosted", "youtube", "url", "https://www.youtube.com/embed/" + g.video)));
        List<Game> related = sorted(x -> x.id != g.id && x.type.equals(g.type) && tagValue(x).equals(tagValue(g)), "updated");
        List<Game> same = sorted(x -> x.id != g.id && x.developer.equals(g.developer), "updated");
        if (!related.isEmpty()) blocks.add(m("block_type", "grid", "title", "Related", "items", m("api", m("key", tagKey(g), "slug", g.type, "value", tagValue(g)), "limit", 6, "list", items(related))));
        if (!same.isEmpty()) blocks.add(m("block_type", "list", "title", "More from " + g.developer, "items", m("api", m("key", "developer", "slug", g.type, "value", g.developer), "limit", 6, "list", items(same))));
        return m("info_game", m("thread_id", g.id, "thread_title", g.title, "thumbnail", img(g.pkg + "-icon"), "background_app", "" + g.theme, "developer", g.developer,
                "first_post_id", g.firstPost, "package_name", g.pkg, "post_date", g.date, "post_is_liked", me != null && st.posts.get(g.firstPost).likes.contains(me.id),
                "rating", g.rating, "short_description", g.shortDescription, "version", g.version, "only_vip", g.vip, "votes", g.votes, "status", List.of(status(g))), "list", blocks);
    }

    private List<Object> links(Game g) {
        String vip = g.vip ? "_vip" : "";
        Map<String, Object> apk = m("title", "APK " + g.version, "size", Downloads.get(g, "apk").length, "link", BASE + "files/" + g.pkg + ".apk");
        Map<String, Object> xapk = m("title", "XAPK " + g.version, "size", Downloads.get(g, "xapk").length, "link", BASE + "files/" + g.pkg + ".xapk");
        return List.of(m("key", g.pkg + "-direct", "name_host", "Black Market", "type", "direct_link" + vip, "hosted", List.of(apk, xapk)),
                m("key", g.pkg + "-mirror", "name_host", "Mirror", "type", "mirror_link" + vip, "hosted", List.of(apk)));
    }

    /** The game's links as LastPost.Link_download: one {name, url} for each hosted file. */
    private List<Object> linkDownload(Game g) {
        List<Object> out = new ArrayList<>();
        for (Object link : links(g)) {
            Map<?, ?> l = (Map<?, ?>) link;
            for (Object hosted : (List<?>) l.get("hosted")) out.add(m("name", l.get("name_host") + " " + ((Map<?, ?>) hosted).get("title"), "url", ((Map<?, ?>) hosted).get("link")));
        }
        return out;
    }

    private boolean matches(Game g, String s) {
        String k = s.toLowerCase();
        return !k.isEmpty() && Stream.of(g.title, g.pkg, g.developer, g.shortDescription).anyMatch(f -> f.toLowerCase().contains(k));
    }

    private List<Object> hits(String type, String s, StandInServer.Req q) {
        return page(sorted(g -> g.type.equals(type) && matches(g, s), "views"), q, 10).stream().map(g -> m("thread_id", "" + g.id,
                "title", g.title, "username", st.users.get(g.author).username, "view_count", "" + g.views, "custom_fields", m(
                "background_app", "" + g.theme, "name", g.title, "version", g.version, "package_name", g.pkg, "time_update", "" + g.updated,
                "thumbnail", img(g.pkg + "-icon"), "thumbnail_m", img(g.pkg + "-icon")))).collect(Collectors.toList());
    }

    private Object byFilter(List<String> seg, StandInServer.Req q) {
        String type = seg.get(0), key = seg.size() > 1 ? seg.get(1) : "", value = q.s(key);
        Predicate<Game> f = key.equals("developer") ? g -> g.developer.equalsIgnoreCase(value)
                : key.matches("genre|category|") ? g -> tagValue(g).equalsIgnoreCase(value) || tagName(g).equalsIgnoreCase(value) : g -> true;
        return threads(sorted(g -> g.type.equals(type) && f.test(g), "updated"), q, 10);
    }

    // ---- legacy forum views

    private List<Map<String, String>> forums() {
        List<Map<String, String>> all = new ArrayList<>(st.seed.genres);
        all.addAll(st.seed.categories);
        return all;
    }

    private int forum(Game g) {
        List<Map<String, String>> all = forums();
        for (int i = 0; i < all.size(); i++) if (all.get(i).get("value").equals(tagValue(g))) return i + 1;
        return 0;
    }

    private Map<String, Object> forumView(int id) {
        need(id >= 1 && id <= forums().size(), "The requested forum could not be found.");
        Map<String, String> f = forums().get(id - 1);
        long count = st.games.values().stream().filter(g -> forum(g) == id).count();
        return m("forum_id", id, "forum_title", f.get("name"), "forum_description", "", "forum_thread_count", "" + count, "forum_post_count", "" + count,
                "forum_is_follow", false, "permissions", m("view", true, "create_thread", false, "upload_attachment", false, "edit", false, "delete", false, "follow", true),
                "links", m("detail", BASE + "forums/" + id, "permalink", BASE + "forums/" + id), "forum_prefixes", List.of());
    }

    /** A game or app as the legacy LastPost.Results (and DetailNews' thread) read it. */
    private Map<String, Object> result(Game g) {
        User author = st.users.get(g.author);
        Map<String, String> f = forum(g) == 0 ? Map.of("name", "") : forums().get(forum(g) - 1);
        List<String> shots = Stream.of(1, 2, 3).map(i -> img(g.pkg + "-shot" + i)).collect(Collectors.toList());
        return m("thread_id", "" + g.id, "thread_title", g.title, "forum_id", "" + forum(g), "forum_title", f.get("name"), "forum_description", "",
                "creator_user_id", "" + author.id, "creator_username", author.username, "thread_post_count", "" + (replies(g) + 1), "thread_view_count", "" + g.views,
                "thread_update_date", "" + g.updated, "thread_is_published", true, "thread_is_followed", false, "thread_is_sticky", g.sticky, "thread_is_deleted", false,
                "thread_prefixes", List.of(m("prefix_id", g.status, "prefix_title", status(g).get("label"))), "thumbnail", img(g.pkg + "-icon"),
                "info_field", m("cover", img(g.pkg + "-cover"), "name", g.title, "short_description", g.shortDescription, "thumbnail_m", img(g.pkg + "-icon"),
                        "thumbnail", img(g.pkg + "-icon"), "package_name", g.pkg, "time_update", "" + g.updated, "version", g.version, "background_app", "" + g.theme),
                "first_post", m("post_id", "" + g.firstPost, "post_body_html", g.description, "data_links", links(g), "link_download", linkDownload(g), "cover_land", img(g.pkg + "-cover"),
                        "video", g.video, "display", g.adult ? "18" : "", "post_is_liked", me != null && st.posts.get(g.firstPost).likes.contains(me.id)),
                "InFoPackage", m("rating", "" + g.rating, "description", g.description, "developer", g.developer, "size", "" + Downloads.get(g, "apk").length,
                        "cover_land", img(g.pkg + "-cover"), "downloads", "" + g.views, "screenshots", shots, "video_link", g.video, "author_link", "", "votes", "" + g.votes),
                "package_name", g.pkg, "name", g.title, "version", g.version);
    }

    // ---- posts

    private Post post(int id) {
        Post p = st.posts.get(id);
        need(p != null && !p.deleted, "The requested post could not be found.");
        return p;
    }

    private Map<String, Object> perms(int owner, boolean reply) {
        boolean in = me != null, mine = in && me.id == owner;
        return m("view", true, "like", in && !mine, "edit", mine, "delete", mine || in && me.admin, "report", in && !mine, "reply", in && reply,
                "comment", in, "upload_attachment", mine);
    }

    private Map<String, Object> poster(User u, String prefix) {
        return m(prefix + "user_id", u.id, prefix + "username", u.username, prefix.isEmpty() ? "avatar" : prefix + "avatar", img("avatar-" + u.id),
                "is_staff", u.staff, "is_admin", u.admin, "is_vip", u.vip, "is_banned", u.banned, "user_is_ignored", me != null && me.ignoring.contains(u.id));
    }

    /** A thread post as Commends.PostsBean reads it, its replies as ReplyTreeBean. */
    private Map<String, Object> post(Post p) {
        User u = st.users.get(p.user);
        Game g = st.games.get(p.thread);
        Post parent = st.posts.get(p.parent);
        List<Object> replies = replies(p);
        Map<String, Object> v = m("post_id", p.id, "thread_id", p.thread, "thread_title", g.title, "profile_post_id", 0, "post_body", p.body,
                "post_body_html", html(p.body), "post_body_plain_text", p.body, "post_description", "", "post_reply", p.body, "post_create_date", p.date,
                "post_update_date", p.date, "post_like_count", p.likes.size(), "post_attachment_count", p.attachments.size(), "flag", "",
                "post_is_deleted", p.deleted, "post_is_first_post", p.first, "post_is_liked", me != null && p.likes.contains(me.id), "post_is_published", true,
                "signature", "", "signature_html", "", "signature_plain_text", "", "device", p.device,
                "links", m("poster", BASE + "users/" + u.id, "detail", BASE + "posts/" + p.id, "attachments", BASE + "posts/" + p.id + "/attachments",
                        "thread", BASE + "threads/" + p.thread, "report", BASE + "posts/" + p.id + "/report", "likes", BASE + "posts/" + p.id + "/likes",
                        "poster_avatar", img("avatar-" + u.id), "permalink", BASE + "posts/" + p.id),
                "permissions", perms(p.user, !g.vip || me != null && me.vip), "replyTree", m("total", replies.size(), "list", replies),
                "post_quote", parent == null ? List.of() : List.of(m("user_name", st.users.get(parent.user).username, "post_id", "" + parent.id,
                        "user_id", "" + parent.user, "message", parent.body)),
                "attachments", p.attachments.stream().map(this::attachment).collect(Collectors.toList()));
        v.putAll(poster(u, "poster_"));
        return v;
    }

    private List<Object> replies(Post p) {
        return st.posts.values().stream().filter(c -> c.parent == p.id && !c.deleted).map(c -> {
            Map<String, Object> v = m("post_id", c.id, "post_date", c.date, "post_body", c.body, "replyTree", replies(c), "post_like_count", c.likes.size(),
                    "post_is_liked", me != null && c.likes.contains(me.id), "post_is_deleted", false, "post_is_published", true,
                    "permissions", perms(c.user, true));
            v.putAll(poster(st.users.get(c.user), ""));
            return v;
        }).collect(Collectors.toList());
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\n", "<br />");
    }

    // ---- profile posts

    private ProfilePost profile(int id) {
        ProfilePost p = st.profilePosts.get(id);
        need(p != null && !p.deleted, "The requested profile post could not be found.");
        return p;
    }

    /** A profile post as Commends.PostsBean and CommentPostResponse.ProfilePostBean read it. */
    private Map<String, Object> profilePost(ProfilePost p) {
        User u = st.users.get(p.user), t = st.users.get(p.timeline);
        List<Object> list = comments(p);
        Map<String, Object> perms = perms(p.user, true);
        perms.put("delete", me != null && (me.id == p.user || me.id == p.timeline || me.admin));
        Map<String, Object> v = m("post_id", p.id, "profile_post_id", p.id, "thread_id", 0, "thread_title", "", "post_body", p.body, "post_body_html", html(p.body),
                "post_body_plain_text", p.body, "post_create_date", p.date, "post_update_date", p.date, "post_comment_count", list.size(),
                "post_like_count", p.likes.size(), "post_is_liked", me != null && p.likes.contains(me.id), "post_is_deleted", false, "post_is_published", true,
                "timeline_user_id", t.id, "timeline_username", t.username, "flag", "", "signature", "", "signature_html", "", "signature_plain_text", "",
                "device", "", "links", m("poster", BASE + "users/" + u.id, "poster_avatar", img("avatar-" + u.id), "permalink", BASE + "profile-posts/" + p.id),
                "permissions", perms, "replyTree", m("total", list.size(), "list", list), "post_quote", List.of(), "attachments", List.of());
        v.putAll(poster(u, "poster_"));
        return v;
    }

    private List<Object> comments(ProfilePost p) {
        return st.comments.values().stream().filter(c -> c.profilePost == p.id).map(this::comment).collect(Collectors.toList());
    }

    private Map<String, Object> comment(Comment c) {
        ProfilePost p = st.profilePosts.get(c.profilePost);
        Map<String, Object> perms = perms(c.user, true);
        perms.put("delete", me != null && (me.id == c.user || me.id == p.timeline));
        Map<String, Object> v = m("post_id", c.id, "profile_post_id", c.profilePost, "timeline_user_id", p.timeline, "post_body", c.body, "post_date", c.date,
                "post_like_count", c.likes.size(), "post_is_liked", me != null && c.likes.contains(me.id), "post_is_deleted", false, "post_is_published", true,
                "permissions", perms, "replyTree", List.of());
        v.putAll(poster(st.users.get(c.user), ""));
        return v;
    }

    // ---- users

    private User user(int id) {
        User u = st.users.get(id);
        need(u != null, "The requested user could not be found.");
        return u;
    }

    /** A user as DetailUser and DataUser read it. */
    private Map<String, Object> user(User u, boolean self) {
        boolean in = me != null, mine = in && me.id == u.id;
        String link = BASE + "users/" + u.id;
        return m("user_id", u.id, "username", u.username, "user_title", u.title, "user_email", mine ? u.email : "",
                "user_message_count", st.posts.values().stream().filter(p -> p.user == u.id && !p.deleted).count(),
                "user_like_count", st.posts.values().stream().filter(p -> p.user == u.id).mapToInt(p -> p.likes.size()).sum(),
                "user_register_date", u.registered, "user_last_seen_date", self ? System.currentTimeMillis() / 1000 : u.registered,
                "user_dob_day", mine ? u.dobDay : 0, "user_dob_month", mine ? u.dobMonth : 0, "user_dob_year", mine ? u.dobYear : 0,
                "is_vip", u.vip, "is_admin", u.admin, "is_staff", u.staff, "is_banned", u.banned,
                "user_is_followed", in && me.following.contains(u.id), "user_is_ignored", in && me.ignoring.contains(u.id),
                "user_is_verified", true, "user_is_valid", !u.banned, "user_is_visitor", mine, "user_has_password", true, "user_timezone_offset", 0,
                "user_unread_conversation_count", mine ? unreadConvs(u) : 0, "user_unread_notification_count", mine ? unreadAlerts(u) : 0,
                "user_groups", List.of(m("is_primary_group", true, "user_group_id", u.admin ? 3 : 2, "user_group_title", u.title)),
                "user_external_authentications", List.of(),
                "self_permissions", m("create_conversation", mine, "upload_attachment_conversation", mine),
                "permissions", m("edit", mine, "follow", in && !mine, "ignore", in && !mine, "profile_post", in),
                "links", m("detail", link, "timeline", link + "/timeline", "permalink", link, "followers", link + "/followers",
                        "followings", link + "/followings", "ignore", link + "/ignore", "avatar", img("avatar-" + u.id),
                        "avatar_big", img("avatar-" + u.id), "avatar_small", img("avatar-" + u.id)),
                "fields", List.of(m("id", "location", "title", "Location", "description", "", "is_required", false, "position", "1", "value", u.location)),
                "status", "ok", "message", "", "msg", "");
    }

    private Object register(StandInServer.Req q, long now) {
        String name = q.s("username"), mail = q.s("user_email");
        Map<String, Object> errors = m();
        if (name.length() < 3) errors.put("username", "Please enter a name that is at least 3 characters long.");
        else if (st.users.values().stream().anyMatch(u -> u.username.equalsIgnoreCase(name)))
            errors.put("username", "Usernames must be unique. The specified username is already in use.");
        if (!mail.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) errors.put("email", "Please enter a valid email.");
        else if (st.users.values().stream().anyMatch(u -> u.email.equalsIgnoreCase(mail))) errors.put("email", "Email addresses must be unique.");
        int day = q.i("user_dob_day", 0), month = q.i("user_dob_month", 0), year = q.i("user_dob_year", 0);
        if (day < 1 || day > 31 || month < 1 || month > 12 || year < 1900 || java.time.Year.now().getValue() - year < 13)
            errors.put("dob", "Please enter a valid date of birth.");
        if (q.s("password").length() < 6) errors.put("message", "Please enter a password of at least 6 characters.");
        if (!errors.isEmpty()) return m("errors", errors);
        User u = new User();
        u.id = ++st.nextId; u.username = name; u.email = mail; u.password = q.s("password"); u.registered = now;
        u.dobDay = day; u.dobMonth = month; u.dobYear = year;
        st.users.put(u.id, u);
        return m("user", user(u, false));
    }

    // ---- conversations and alerts

    private Conv conv(int id) {
        login();
        Conv c = st.convs.get(id);
        need(c != null && c.members.contains(me.id), "The requested conversation could not be found.");
        return c;
    }

    private Conv convOf(int messageId) {
        Conv c = st.convs.values().stream().filter(x -> x.messages.stream().anyMatch(m -> m.id == messageId)).findFirst().orElse(null);
        return conv(c == null ? 0 : c.id);
    }

    private Msg message(Conv c, int id) {
        return c.messages.stream().filter(x -> x.id == id).findFirst().orElseThrow(() -> new Fail("The requested message could not be found.", null));
    }

    private static Msg last(Conv c) {
        return c.messages.get(c.messages.size() - 1);
    }

    private Map<String, Object> conv(Conv c, boolean links) {
        User creator = st.users.get(c.creator);
        Map<String, Object> v = m("conversation_id", c.id, "conversation_title", c.title, "conversation_create_date", c.messages.get(0).date,
                "conversation_update_date", last(c).date, "conversation_message_count", c.messages.size(),
                "conversation_has_new_message", me != null && c.unread.contains(me.id), "conversation_is_open", true, "conversation_is_deleted", false,
                "creator_user_id", creator.id, "creator_username", creator.username, "first_message", msg(c, c.messages.get(0)),
                "permissions", m("delete", true, "reply", true, "upload_attachment", true), "user_is_ignored", false, "attachments", List.of(),
                "recipients", c.members.stream().map(st.users::get).map(u -> m("user_id", u.id, "username", u.username, "avatar", img("avatar-" + u.id),
                        "avatar_big", img("avatar-" + u.id), "avatar_small", img("avatar-" + u.id))).collect(Collectors.toList()));
        if (links) v.put("links", m("detail", BASE + "conversations/" + c.id, "messages", BASE + "conversation-messages?conversation_id=" + c.id,
                "permalink", BASE + "conversations/" + c.id));
        return v;
    }

    private Map<String, Object> msg(Conv c, Msg x) {
        User u = st.users.get(x.user);
        boolean mine = me != null && me.id == x.user;
        return m("conversation_id", c.id, "message_id", x.id, "creator_user_id", u.id, "creator_username", u.username, "creator_avatar", img("avatar-" + u.id),
                "message_body", x.body, "message_body_html", html(x.body), "message_body_plain_text", x.body, "message_create_date", x.date,
                "message_attach_count", x.attachments.size(), "message_is_liked", me != null && x.likes.contains(me.id), "message_like_count", x.likes.size(),
                "signature", "", "signature_html", "", "signature_plain_text", "", "user_is_ignored", me != null && me.ignoring.contains(u.id),
                "permissions", m("delete", mine, "edit", mine, "like", !mine, "reply", true, "upload_attachment", mine, "view", true),
                "attachments", x.attachments.stream().map(this::attachment).collect(Collectors.toList()));
    }

    private int unreadConvs(User u) {
        return (int) st.convs.values().stream().filter(c -> c.unread.contains(u.id)).count();
    }

    private int unreadAlerts(User u) {
        return (int) st.alerts.values().stream().filter(a -> a.user == u.id && a.unread).count();
    }

    private void alert(int to, String type, int contentId, String action, int thread) {
        if (to == me.id) return;
        Alert a = new Alert();
        a.id = ++st.nextId; a.user = to; a.creator = me.id; a.contentType = type; a.contentId = contentId; a.action = action; a.thread = thread;
        a.date = System.currentTimeMillis() / 1000; a.unread = true;
        st.alerts.put(a.id, a);
    }

    private Map<String, Object> alert(Alert a) {
        User c = st.users.get(a.creator);
        Game g = st.games.get(a.thread);
        String where = g == null ? "" : " in the thread <b>" + g.title + "</b>";
        String text = a.action.equals("reply") ? "replied to your post" + where : a.action.equals("like") ? "liked your post" + where
                : a.action.equals("insert") ? "wrote on your profile" : a.action.equals("comment") ? "commented on your profile post"
                : a.action.equals("following") ? "is now following you" : a.action + " " + a.contentType;
        return m("content_action", a.action, "content_id", a.contentId, "thread_id", a.thread, "thread_name", g == null ? "" : g.title,
                "content_type", a.contentType, "creator_avatar", img("avatar-" + c.id), "creator_user_id", c.id, "creator_username", c.username,
                "notification_create_date", a.date, "notification_html", "<b>" + c.username + "</b> " + text + ".", "notification_id", a.id,
                "notification_is_unread", a.unread, "notification_type", a.contentType + "_" + a.action, "reaction_type", a.action.equals("like") ? "like" : "");
    }

    // ---- shared

    private void login() {
        need(me != null, "You must be logged in to do that.");
    }

    private <T> T own(int owner, T thing) {
        login();
        need(owner == me.id || me.admin, "You do not have permission to perform this action.");
        return thing;
    }

    private void like(int owner, java.util.Set<Integer> likes, boolean add) {
        login();
        need(owner != me.id, "You cannot like your own content.");
        if (add) likes.add(me.id); else likes.remove(me.id);
    }

    private void report(String type, int id, StandInServer.Req q) {
        login();
        String text = q.s("message");
        need(!text.isEmpty(), "Please enter a reason for reporting.");
        st.reports.add(type + " " + id + ": " + text);
    }

    private static String body(StandInServer.Req q, String key) {
        need(!q.s(key).isEmpty(), "Please enter a valid message.");
        return q.s(key);
    }

    private Object attach(StandInServer.Req q, List<Integer> to) {
        need(q.file != null, "Please upload a file.");
        Attachment a = new Attachment();
        a.id = ++st.nextId; a.name = q.fileName; a.data = q.file;
        st.attachments.put(a.id, a);
        to.add(a.id);
        return attachment(a.id);
    }

    private Map<String, Object> attachment(int id) {
        Attachment a = st.attachments.get(id);
        String link = BASE + "attachments/" + id;
        return m("attachment_id", id, "attachment_download_count", 0, "filename", a.name, "links", m("data", link, "permalink", link, "thumbnail", link),
                "permissions", m("delete", true, "view", true));
    }

    private Reply file(String dir, String name) {
        if (dir.equals("img")) return new Reply(200, "image/png", Downloads.png(name));
        Attachment a = dir.equals("attachments") && name.matches("\\d+") ? st.attachments.get(Integer.parseInt(name)) : null;
        if (a != null) return new Reply(200, "image/jpeg", a.data);
        String pkg = name.replaceFirst("\\.x?apk$", ""), ext = name.substring(Math.min(name.length(), pkg.length() + 1));
        Game g = Stream.concat(st.games.values().stream(), Stream.of(st.seed.self)).filter(x -> x.pkg.equals(pkg)).findFirst().orElse(null);
        if (g == null || !dir.equals("files") || ext.isEmpty()) return json(404, m("status", "error", "errors", List.of("Not found")));
        return new Reply(200, ext.equals("apk") ? "application/vnd.android.package-archive" : "application/octet-stream", Downloads.get(g, ext));
    }

    private Reply json(int code, Object body) {
        return new Reply(code, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void need(boolean ok, String message) {
        if (!ok) throw new Fail(message, null);
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }
}
