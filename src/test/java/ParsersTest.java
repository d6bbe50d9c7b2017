/*
 * Feeds JSON bodies to each parser and checks the TaskResult code, message and data. Code 2 means
 * success with data, 1 means a readable reply with nothing to give, and 0 means the body is not in
 * the expected format. The helpers share the parse-and-check step. They also share the empty-list
 * and malformed-body checks that every list parser must pass.
 */
import static org.junit.Assert.*;

import bo.*;

import http.*;

import java.util.*;

import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;

import parsers.*;

@RunWith(RobolectricTestRunner.class)
public class ParsersTest {
    /**
     * Two search items: the first has videoId s1 and a high thumbnail h1, and the second has an
     * empty id object.
     */
    private static final String SEARCH = "{'items':[{'id':{'videoId':'s1'},'snippet':{'thumbnails':{'high':{'url':'h1'}}}},{'id':{}}]}";

    /** Parses the body (single quotes standing for double ones) and checks the code. */
    private static TaskResult parse(BaseParser parser, String body, int code) {
        // Bodies are written with single quotes for readability and turned into valid JSON here.
        TaskResult result = parser.parse(body.replace('\'', '"'));
        // The body is the assertion message, so a failing case reports which input broke it.
        assertEquals(body, code, result.code);
        return result;
    }

    /** List parsers: an empty list is code 1 "No data" holding the result itself; a body that is not JSON, code 0. */
    private static void emptyAndMalformed(BaseParser parser, String emptyBody) {
        TaskResult empty = parse(parser, emptyBody, 1);
        assertEquals("No data", empty.message);
        assertSame(empty, empty.getData());
        parse(parser, "<html>", 0);
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> list(BaseParser parser, String body, int size) {
        // A list result must come with code 2, and its data is cast to the caller's element type.
        List<T> list = (List<T>) parse(parser, body, 2).getData();
        assertEquals(size, list.size());
        return list;
    }

    @Test
    public void baseParserReadsTheErrorCode() {
        // error_code 0 gives code 2; a nonzero code gives 1 with error_message, or "Error" when it
        // is absent; a non-JSON body gives 0 with "Data format error!".
        parse(new Baseparser(), "{'error_code':0}", 2);
        assertEquals("Bad email", parse(new Baseparser(), "{'error_code':3,'error_message':'Bad email'}", 1).message);
        assertEquals("Error", parse(new Baseparser(), "{}", 1).message);
        assertEquals("Data format error!", parse(new Baseparser(), "oops", 0).message);
    }

    @Test
    public void listParsersReadTheirShapesAndDropVideosWithoutId() {
        emptyAndMalformed(new SubCatParser(), "{'data':[]}");

        // Only s1 is kept because the second item has no videoId, so the size is 1.
        List<YouTubeVideo> videos = list(new ChannelVideoParser(), SEARCH, 1);
        assertEquals("s1", videos.get(0).getVideoId());
        emptyAndMalformed(new ChannelVideoParser(), "{'items':[]}");

        // Unlike the search parser, an entry without video_id is kept, with an empty id.
        videos = list(new CustomVideoParser(), "{'data':[{'video_id':'a1'},{'title':'No id'}]}", 2);
        assertEquals("", videos.get(1).getVideoId());
        emptyAndMalformed(new CustomVideoParser(), "{'data':[]}");

        // The first item's id comes from snippet.resourceId and the second's from id.videoId; the
        // third has neither and is dropped, leaving 2.
        videos = list(new PlayListParser(),
                "{'items':[{'snippet':{'resourceId':{'videoId':'p1'}}},{'id':{'videoId':'s2'}},{'snippet':{}}]}", 2);
        assertEquals("p1", videos.get(0).getVideoId());
        assertEquals("s2", videos.get(1).getVideoId());
        emptyAndMalformed(new PlayListParser(), "{'data':[]}");

        // Here the second item's thumbnail has no url and is kept as an empty string instead of
        // being dropped.
        List<String> pictures = list(new ChannelPicParser(), SEARCH.replace("{'id':{}}", "{'snippet':{'thumbnails':{'high':{}}}}"), 2);
        assertEquals(Arrays.asList("h1", ""), pictures);
        emptyAndMalformed(new ChannelPicParser(), "{'items':[]}");

        // One config object still yields code 2 with an empty list.
        list(new ConfigParser(), "{'data':[{'showCatAd':true}]}", 0);
        emptyAndMalformed(new ConfigParser(), "{'data':[]}");
    }

    @Test
    public void versionParserPicksIdFour() {
        // Of two versions, the one with id "4" is returned; with only "3" the result is code 0 and
        // holds no data.
        assertEquals("4", ((VersionBo) parse(new VersionParser(), "[{'id':'3'},{'id':'4'}]", 2).getData()).id);
        assertNull(parse(new VersionParser(), "[{'id':'3'}]", 0).getData());
        emptyAndMalformed(new VersionParser(), "[]");
    }
}
