/*
 * Receives event callbacks through the EventLogger hook and forwards to EventReporter.track only
 * those whose id appears in a fixed table, using the mapped id. The constructor builds the table
 * once. mapId turns an absent id into 0, and logEvent reports nothing for a result of 0 or below.
 * The context, timestamp and parameter map are accepted but not used.
 */
package app.config;

import android.content.Context;

import app.ads.EventReporter;

import java.util.HashMap;
import java.util.Map;

import sdk.hooks.EventLogger;

// Translates event ids into the ids reported by EventReporter.
public class EventIdMap implements EventLogger {
    /**
     * Holds 94 pairs in three runs; the field is public, so outside code can read or change the
     * mapping after construction.
     */
    public final Map<Integer, Integer> idMap;

    public EventIdMap() {
        this.idMap = new HashMap<>();
        // Ids 100200 through 100252 map by adding 520300, so 100200 becomes 620500 and 100252
        // becomes 620552.
        this.idMap.put(100200, 620500);
        this.idMap.put(100201, 620501);
        this.idMap.put(100202, 620502);
        this.idMap.put(100203, 620503);
        this.idMap.put(100204, 620504);
        this.idMap.put(100205, 620505);
        this.idMap.put(100206, 620506);
        this.idMap.put(100207, 620507);
        this.idMap.put(100208, 620508);
        this.idMap.put(100209, 620509);
        this.idMap.put(100210, 620510);
        this.idMap.put(100211, 620511);
        this.idMap.put(100212, 620512);
        this.idMap.put(100213, 620513);
        this.idMap.put(100214, 620514);
        this.idMap.put(100215, 620515);
        this.idMap.put(100216, 620516);
        this.idMap.put(100217, 620517);
        this.idMap.put(100218, 620518);
        this.idMap.put(100219, 620519);
        this.idMap.put(100220, 620520);
        this.idMap.put(100221, 620521);
        this.idMap.put(100222, 620522);
        this.idMap.put(100223, 620523);
        this.idMap.put(100224, 620524);
        this.idMap.put(100225, 620525);
        this.idMap.put(100226, 620526);
        this.idMap.put(100227, 620527);
        this.idMap.put(100228, 620528);
        this.idMap.put(100229, 620529);
        this.idMap.put(100230, 620530);
        this.idMap.put(100231, 620531);
        this.idMap.put(100232, 620532);
        this.idMap.put(100233, 620533);
        this.idMap.put(100234, 620534);
        this.idMap.put(100235, 620535);
        this.idMap.put(100236, 620536);
        this.idMap.put(100237, 620537);
        this.idMap.put(100238, 620538);
        this.idMap.put(100239, 620539);
        this.idMap.put(100240, 620540);
        this.idMap.put(100241, 620541);
        this.idMap.put(100242, 620542);
        this.idMap.put(100243, 620543);
        this.idMap.put(100244, 620544);
        this.idMap.put(100245, 620545);
        this.idMap.put(100246, 620546);
        this.idMap.put(100247, 620547);
        this.idMap.put(100248, 620548);
        this.idMap.put(100249, 620549);
        this.idMap.put(100250, 620550);
        this.idMap.put(100251, 620551);
        this.idMap.put(100252, 620552);
        // Ids 100300 through 100338 use the same 520300 offset and give 620600 through 620638; ids
        // 100253 to 100299 are absent and so map to 0.
        this.idMap.put(100300, 620600);
        this.idMap.put(100301, 620601);
        this.idMap.put(100302, 620602);
        this.idMap.put(100303, 620603);
        this.idMap.put(100304, 620604);
        this.idMap.put(100305, 620605);
        this.idMap.put(100306, 620606);
        this.idMap.put(100307, 620607);
        this.idMap.put(100308, 620608);
        this.idMap.put(100309, 620609);
        this.idMap.put(100310, 620610);
        this.idMap.put(100311, 620611);
        this.idMap.put(100312, 620612);
        this.idMap.put(100313, 620613);
        this.idMap.put(100314, 620614);
        this.idMap.put(100315, 620615);
        this.idMap.put(100316, 620616);
        this.idMap.put(100317, 620617);
        this.idMap.put(100318, 620618);
        this.idMap.put(100319, 620619);
        this.idMap.put(100320, 620620);
        this.idMap.put(100321, 620621);
        this.idMap.put(100322, 620622);
        this.idMap.put(100323, 620623);
        this.idMap.put(100324, 620624);
        this.idMap.put(100325, 620625);
        this.idMap.put(100326, 620626);
        this.idMap.put(100327, 620627);
        this.idMap.put(100328, 620628);
        this.idMap.put(100329, 620629);
        this.idMap.put(100330, 620630);
        this.idMap.put(100331, 620631);
        this.idMap.put(100332, 620632);
        this.idMap.put(100333, 620633);
        this.idMap.put(100334, 620634);
        this.idMap.put(100335, 620635);
        this.idMap.put(100336, 620636);
        this.idMap.put(100337, 620637);
        this.idMap.put(100338, 620638);
        // This last pair breaks the pattern with an offset of 520100: 100600 becomes 620700 and
        // 100601 becomes 620701.
        this.idMap.put(100600, 620700);
        this.idMap.put(100601, 620701);
    }

    /**
     * Returning 0 for a miss keeps a null from the map from being unboxed, which would throw a
     * NullPointerException. For example, 100205 gives 620505, and 100400 gives 0.
     */
    private int mapId(int original) {
        Integer mapped = this.idMap.get(original);
        return mapped != null ? mapped : 0;
    }

    @Override
    public void logEvent(Context ctx, int eventId, long timestamp, HashMap<String, String> paramMap) {
        int mapped = mapId(eventId);
        // Zero marks an unmapped id, so such events are skipped without any log or report.
        if (mapped > 0) {
            EventReporter.track(mapped);
        }
    }

    private int defaultId(int original) {
        return 0;
    }
}
