// Stand-in for the core ad SDK: the line item the host reads from its server.
package com.we.sdk.core.api.model;

import java.util.Map;

public interface ILineItem {
    Map<String, String> getServerExtras();
}
