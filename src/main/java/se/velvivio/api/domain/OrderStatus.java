/*
 * Order statuses read from JSON; unknown names become NotFound when Jackson's default-enum reading
 * is enabled.
 */
package se.velvivio.api.domain;

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue;

/**
 * Order Status list
 */
public enum OrderStatus {
    Pending,
    Ok,
    Failed,
    TimedOut,

    @JsonEnumDefaultValue
    NotFound,
    Duplicate,
    ToManyRequests,
    Aborted
}
