/*
 * Tests the note screens against a new course server per test, with notes seeded straight through
 * the server's save endpoint. The editor is opened with a resource id and name, waited on until
 * its request answers, typed into, and saved through the title bar. The server's note list is then
 * compared with what was typed. The list activity is read by binding new view holders or by
 * fetching laid-out rows. Rows are opened for editing, a result is fed back to make the list
 * reload, and rows are slid open with synthetic touches to press their delete buttons.
 */
package com.jalvivan.video;

import static com.jalvivan.video.TestSupport.logIn;
import static com.jalvivan.video.TestSupport.post;
import static com.jalvivan.video.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalvivan.video.ui.activity.NoteListActivity;
import com.jalvivan.video.ui.activity.NoteToEditActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.time.Duration;
import java.net.URLEncoder;

import server.CourseServer;

/** Notes: NoteToEditActivity (load, count, create or update) and NoteListActivity (list, edit, slide to delete). */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {

    private CourseServer server;
    private String token;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        token = logIn(server, "wx_notes");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The content is URL-encoded before it is sent, and decoded() reverses this on the stored
     * note.
     */
    private void saveNote(String resId, String name, String content) throws Exception {
        post(server, "note/saveNote", token, "{\"param\":{\"name\":\"" + name + "\",\"content\":\""
                + URLEncoder.encode(content, "UTF-8") + "\",\"resId\":\"" + resId + "\"}}");
    }

    /** The user's notes on the server, newest first. */
    private JsonArray serverNotes() throws Exception {
        // A page size of 100 returns every note in these tests in one page.
        return post(server, "note/noteList", token, "{\"pageNum\":1,\"pageSize\":100}").getAsJsonArray("list");
    }

    private static String decoded(JsonObject note) throws Exception {
        return URLDecoder.decode(note.get("content").getAsString(), "UTF-8");
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private NoteToEditActivity openEditor(Intent intent) {
        return Robolectric.buildActivity(NoteToEditActivity.class, intent).setup().get();
    }

    private NoteToEditActivity openEditor(String resId, String resName) {
        return openEditor(new Intent(TestSupport.app(), NoteToEditActivity.class)
                .putExtra("resId", resId).putExtra("resName", resName));
    }

    /**
     * The title bar's right text saves the note. The editor finishes only after the server
     * answers, with result code 10.
     */
    private static void save(NoteToEditActivity editor) throws Exception {
        editor.findViewById(R.id.title_right_text).performClick();
        waitFor(editor::isFinishing);
        assertEquals(10, shadowOf(editor).getResultCode());
    }

    @Test
    public void editorCreatesTheNoteForItsResourceAndReturns10() throws Exception {
        NoteToEditActivity editor = openEditor("1001", "剪映第1课：认识界面");
        // With no note stored for 1001, the title comes from the resName extra.
        waitFor(() -> "剪映第1课：认识界面".equals(text(editor.tv_title)));
        editor.et_context.getText().append("先认识 界面");
        // The typed space is dropped, so six typed characters leave five, and the counter shows 5.
        assertEquals("5", text(editor.tv_sum));
        save(editor);

        JsonArray notes = serverNotes();
        assertEquals(1, notes.size());
        JsonObject note = notes.get(0).getAsJsonObject();
        assertEquals("剪映第1课：认识界面", note.get("name").getAsString());
        assertEquals("1001", note.get("courseId").getAsString());
        // The server holds the space-free text, so the filtering happens before the save, not only
        // on screen.
        assertEquals("先认识界面", decoded(note));
    }

    @Test
    public void editorLoadsTheUsersNoteAndUpdatesIt() throws Exception {
        saveNote("1002", "导入素材笔记", "旧的笔记");
        NoteToEditActivity editor = openEditor("1002", "剪映第2课：导入素材");
        // An existing note loads its own name and content instead of the resName extra. The
        // four-character content gives a count of 4, and appending five more gives 9.
        waitFor(() -> "旧的笔记".equals(editor.et_context.getText().toString()));
        assertEquals("导入素材笔记", text(editor.tv_title));
        assertEquals("4", text(editor.tv_sum));
        editor.et_context.getText().append("，再补一句");
        assertEquals("9", text(editor.tv_sum));
        save(editor);

        JsonArray notes = serverNotes();
        assertEquals(1, notes.size());
        assertEquals("旧的笔记，再补一句", decoded(notes.get(0).getAsJsonObject()));
    }

    @Test
    public void editorDropsSpacesAndStopsAt500Characters() throws Exception {
        NoteToEditActivity editor = openEditor("1003", "剪映第3课：分割与删除");
        waitFor(() -> "剪映第3课：分割与删除".equals(text(editor.tv_title)));
        StringBuilder typed = new StringBuilder();
        // 300 repetitions of a three-character string that contains one space make 900 characters,
        // or 600 once the spaces are dropped. The field keeps the first 500.
        for (int i = 0; i < 300; i++) {
            typed.append("剪 辑");
        }
        editor.et_context.getText().append(typed);
        assertEquals(500, editor.et_context.getText().length());
        assertFalse(editor.et_context.getText().toString().contains(" "));
        assertEquals("500", text(editor.tv_sum));
    }

    private static int rows(NoteListActivity list) {
        return list.mRecyclerView.getAdapter().getItemCount();
    }

    /** What the row at this position shows: title and time (bound afresh, so it need not be on screen). */
    @SuppressWarnings("unchecked")
    private static String row(NoteListActivity list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.mRecyclerView.getAdapter();
        // View type 0 with a freshly created holder, so binding it leaves the rows on screen
        // untouched.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list.mRecyclerView, 0);
        adapter.bindViewHolder(holder, position);
        return text(holder.itemView.findViewById(R.id.tv_title)) + " " + text(holder.itemView.findViewById(R.id.tv_time));
    }

    private static String row(JsonObject note) {
        // Builds the same "name time" form as row(list, position), so a row can be compared with
        // the server's record.
        return note.get("name").getAsString() + " " + note.get("updateTime").getAsString();
    }

    private static View rowView(NoteListActivity list, int position) {
        // Idling lets a pending layout pass run first. findViewHolderForAdapterPosition only finds
        // rows that have been laid out.
        shadowOf(Looper.getMainLooper()).idle();
        return list.mRecyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listShowsTheNotesAndReloadsAfterOneIsEdited() throws Exception {
        saveNote("1001", "认识界面笔记", "第一条");
        saveNote("2001", "图文笔记", "第二条");
        NoteListActivity list = Robolectric.buildActivity(NoteListActivity.class).setup().get();
        waitFor(() -> rows(list) == 2);
        JsonArray notes = serverNotes();
        // The list keeps the server's order, newest note first.
        assertEquals(row(notes.get(0).getAsJsonObject()), row(list, 0));
        assertEquals(row(notes.get(1).getAsJsonObject()), row(list, 1));

        // Row 1 is the older note, which was saved first for 1001, so the editor request must
        // carry resId 1001 and request code 10.
        rowView(list, 1).performClick();
        ShadowActivity.IntentForResult request = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(NoteToEditActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals("1001", request.intent.getStringExtra("resId"));
        assertEquals(10, request.requestCode);

        // Opens the editor from the intent the list built, which also checks the extras it
        // carries.
        NoteToEditActivity editor = openEditor(request.intent);
        waitFor(() -> "第一条".equals(editor.et_context.getText().toString()));
        editor.et_context.getText().append("改过");
        save(editor);
        // Returning result 10 for the request makes the list reload. The edited note now has the
        // latest update time, so it moves to row 0.
        shadowOf(list).receiveResult(request.intent, 10, null);
        waitFor(() -> rows(list) == 2 && row(list, 0).startsWith("认识界面笔记 "));
        assertEquals(row(serverNotes().get(0).getAsJsonObject()), row(list, 0));
    }

    @Test
    public void failedLoadMoreIsAskedAgainAndAFailedRefreshEmptiesTheList() throws Exception {
        for (int id = 1001; id <= 1011; id++) {
            saveNote(String.valueOf(id), "笔记" + id, "内容");
        }
        NoteListActivity list = Robolectric.buildActivity(NoteListActivity.class).setup().get();
        // Eleven notes again give a first page of ten, and the failed and retried load-more mirror
        // MyShareActivityTest.
        waitFor(() -> rows(list) == 10);
        TestSupport.offline();
        TestSupport.pull(list.mRefreshLayout, false);
        waitFor(() -> "网络请求失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the spinner stops 200 ms after a pull
        TestSupport.online(server);
        TestSupport.pull(list.mRefreshLayout, false);
        waitFor(() -> rows(list) == 11);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        TestSupport.offline();
        // A large negative scroll brings the list to its top so the downward pull refreshes.
        list.mRecyclerView.scrollBy(0, -100000);
        int toasts = ShadowToast.shownToastCount();
        TestSupport.pull(list.mRefreshLayout, true);
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        TestSupport.settle();
        // The failed refresh leaves no rows laid out.
        assertEquals(0, list.mRecyclerView.getChildCount());
    }

    /** Drags the row to the left over the list, as a finger would, to slide out its delete button. */
    private static void slideOpen(NoteListActivity list, View row) {
        // The touches run along the row's vertical middle and start at 80% of the list width.
        float y = row.getTop() + row.getHeight() / 2f;
        float x = list.mRecyclerView.getWidth() * 0.8f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 6; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 6 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Each move steps 40 px left: x minus 120 at i = 3, and minus 200 from i = 5, where
            // the up event ends. Events are 10 ms apart on one down time.
            MotionEvent e = MotionEvent.obtain(t, t + i * 10, action, x - 200 * Math.min(i, 5) / 5f, y, 0);
            list.mRecyclerView.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    @Test
    public void slidingARowOutShowsDeleteWhichDeletesTheNote() throws Exception {
        saveNote("1001", "认识界面笔记", "第一条");
        saveNote("2001", "图文笔记", "第二条");
        NoteListActivity list = Robolectric.buildActivity(NoteListActivity.class).setup().get();
        waitFor(() -> rows(list) == 2);

        View first = rowView(list, 0);
        slideOpen(list, first);
        View delete = first.findViewById(R.id.tv_del);
        assertTrue(delete.getWidth() > 0);
        // Once open, the row is scrolled by exactly the delete button's width.
        assertEquals(delete.getWidth(), first.getScrollX());
        // Row 0 is the newer note (2001), so the note for 1001 is the one left on the server.
        delete.performClick();
        waitFor(() -> rows(list) == 1);
        assertEquals(1, serverNotes().size());
        assertEquals("认识界面笔记", serverNotes().get(0).getAsJsonObject().get("name").getAsString());

        // The row is fetched again because the list reloaded after the delete.
        View last = rowView(list, 0);
        slideOpen(list, last);
        last.findViewById(R.id.tv_del).performClick();
        // Deleting the last note switches the list to its empty layout and hides the refresh
        // layout.
        waitFor(() -> list.custom_null_layout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.mRefreshLayout.getVisibility());
        assertEquals(0, serverNotes().size());
    }
}
