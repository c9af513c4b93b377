// Stands in for the collector SDK's batch of events (not in the tree).
package com.ralnoro.mkt.mobile.sdk.domain;

import java.util.ArrayList;

public class EventList extends ArrayList<MobileEvent> {
}
