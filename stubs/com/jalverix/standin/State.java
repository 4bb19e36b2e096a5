/* Stand-in server's in-memory state (users, games, posts, conversations, alerts), seeded from seed.json; the public methods are the hooks tests call. */
package com.jalverix.standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public final class State {
    static class User { int id; String username, password, email, title = "Member", location = "", fcm = ""; long registered;
        boolean admin, staff, banned, vip; int dobDay, dobMonth, dobYear; Set<Integer> following = new HashSet<>(), ignoring = new HashSet<>(); }
    static class Game { int id, versionCode, votes, views, theme, author, firstPost; String type, title, pkg, developer, genre = "", category = "",
        version, status, video = "", shortDescription, description; double rating; long date, updated; boolean sticky, adult, vip; }
    static class Post { int id, thread, user, parent; String body, device = ""; long date; boolean first, deleted;
        Set<Integer> likes = new HashSet<>(); List<Integer> attachments = new ArrayList<>(); }
    static class ProfilePost { int id, timeline, user; String body; long date; boolean deleted; Set<Integer> likes = new HashSet<>(); }
    static class Comment { int id, profilePost, user; String body; long date; Set<Integer> likes = new HashSet<>(); }
    static class Msg { int id, user; String body; long date; Set<Integer> likes = new HashSet<>(); List<Integer> attachments = new ArrayList<>(); }
    static class Conv { int id, creator; String title; List<Integer> members = new ArrayList<>(); Set<Integer> unread = new HashSet<>();
        List<Msg> messages = new ArrayList<>(); }
    static class Alert { int id, user, creator, contentId, thread; String contentType, action; long date; boolean unread; }
    static class Attachment { int id; String name; byte[] data; }
    static class Seed { JsonObject config; Game self; List<Object> documents, packages; List<Map<String, String>> genres, categories;
        List<User> users; List<Game> games; List<Post> posts; List<ProfilePost> profilePosts; List<Comment> comments;
        List<Conv> conversations; List<Alert> alerts; }

    Seed seed;
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<Integer, Game> games = new LinkedHashMap<>();
    final Map<Integer, Post> posts = new LinkedHashMap<>();
    final Map<Integer, ProfilePost> profilePosts = new LinkedHashMap<>();
    final Map<Integer, Comment> comments = new LinkedHashMap<>();
    final Map<Integer, Conv> convs = new LinkedHashMap<>();
    final Map<Integer, Alert> alerts = new LinkedHashMap<>();
    final Map<Integer, Attachment> attachments = new HashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final List<String> reports = new ArrayList<>(), requests = new ArrayList<>();
    String version;
    boolean configFails;
    int nextId;

    State() {
        reset();
    }

    /** Back to the seed: drops everything written since, tokens, VIP flags, the config version and failure. */
    public synchronized void reset() {
        try (Reader in = open()) {
            seed = new Gson().fromJson(in, Seed.class);
        } catch (Exception e) {
            throw new IllegalStateException("stand-in seed.json unreadable", e);
        }
        users.clear(); games.clear(); posts.clear(); profilePosts.clear(); comments.clear(); convs.clear(); alerts.clear();
        attachments.clear(); tokens.clear(); reports.clear(); requests.clear();
        seed.users.forEach(u -> users.put(u.id, u));
        seed.posts.forEach(p -> posts.put(p.id, p));
        seed.profilePosts.forEach(p -> profilePosts.put(p.id, p));
        seed.comments.forEach(c -> comments.put(c.id, c));
        seed.conversations.forEach(c -> convs.put(c.id, c));
        seed.alerts.forEach(a -> alerts.put(a.id, a));
        nextId = 1000;
        for (Game g : seed.games) {
            games.put(g.id, g);
            Post p = new Post();
            p.id = g.firstPost = ++nextId; p.thread = g.id; p.user = g.author; p.body = g.description; p.date = g.date; p.first = true;
            posts.put(p.id, p);
        }
        version = seed.config.get("version_code").getAsString();
        configFails = false;
    }

    private static Reader open() throws Exception {
        InputStream in = State.class.getResourceAsStream("seed.json");
        if (in == null) in = Files.newInputStream(Paths.get("stubs/com/jalverix/standin/seed.json"));
        return new InputStreamReader(in, StandardCharsets.UTF_8);
    }

    /** Makes a user VIP (or not): login, token check and every user view report it. */
    public synchronized void setVip(String username, boolean vip) {
        user(username).vip = vip;
    }

    /** The config's (info2) version_code; the seed's is the app's own, a higher number asks for an update. */
    public synchronized void setConfigVersion(String versionCode) {
        version = versionCode;
    }

    /** While true, the config (info2) answers HTTP 500 with an empty body. */
    public synchronized void setConfigFails(boolean fails) {
        configFails = fails;
    }

    /** Bodies of the comments (all posts but the first) of a game/app thread, in the order they were posted. */
    public synchronized List<String> comments(int threadId) {
        return posts.values().stream().filter(p -> p.thread == threadId && !p.first && !p.deleted).map(p -> p.body).collect(Collectors.toList());
    }

    /** Bodies of the posts on a user's timeline, in the order they were posted. */
    public synchronized List<String> timeline(String username) {
        int id = user(username).id;
        return profilePosts.values().stream().filter(p -> p.timeline == id && !p.deleted).map(p -> p.body).collect(Collectors.toList());
    }

    /** Bodies of the messages of the conversations whose title is given, in the order they were sent. */
    public synchronized List<String> messages(String conversationTitle) {
        return convs.values().stream().filter(c -> c.title.equals(conversationTitle))
                .flatMap(c -> c.messages.stream()).map(m -> m.body).collect(Collectors.toList());
    }

    /** Reports received, each "type id: text". */
    public synchronized List<String> reports() {
        return new ArrayList<>(reports);
    }

    /** Every request received, each "METHOD /path?query". */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** The FCM token a user sent last ("" if none). */
    public synchronized String fcmToken(String username) {
        return user(username).fcm;
    }

    /** The number of unread alerts of a user. */
    public synchronized int unreadAlerts(String username) {
        int id = user(username).id;
        return (int) alerts.values().stream().filter(a -> a.user == id && a.unread).count();
    }

    User user(String username) {
        return users.values().stream().filter(u -> u.username.equalsIgnoreCase(username)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("no user " + username));
    }
}
