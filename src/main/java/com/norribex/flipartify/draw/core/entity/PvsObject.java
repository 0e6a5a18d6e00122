/*
 * Hands each drawing object an id from one atomic counter that starts at 1.
 */
package com.norribex.flipartify.draw.core.entity;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Base of every drawing object. The id is unique per object and is kept by its copies, so the
 * undo history finds a layer in the timeline by the id of a copy.
 */
public class PvsObject {
    private static final AtomicLong NEXT_ID = new AtomicLong(1);

    /**
     * Assigned at construction; PvsLayer.copyTo then overwrites it so a copy keeps the id of its
     * source.
     */
    protected long objectId = NEXT_ID.getAndIncrement();

    public long getObjectId() {
        return objectId;
    }
}
