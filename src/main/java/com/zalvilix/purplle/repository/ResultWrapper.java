/*
 * Function1 whose kind selects one of two jobs. Kind 0 ignores its argument and returns a new
 * LiveData that already holds the Resource from the VideoDetailRequest's current Pair, without the
 * tag. Any other kind treats owner as a NotificationDaoImpl and payload as an entity array. It
 * inserts the entities through the DAO's insert adapter on the SQLiteConnection passed as the
 * argument and returns null.
 */
package com.zalvilix.purplle.repository;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.sqlite.SQLiteConnection;

import com.zalvilix.purplle.model.cart.Resource;

import app.data.NotificationDaoImpl;
import app.data.local.ReceivedNotificationEntity;

import kotlin.jvm.functions.Function1;

public final class ResultWrapper implements Function1 {
    public ResultWrapper(final int kind, final Object owner, final Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    public final int kind;
    public final Object owner;
    public final Object payload;

    @Override
    public final Object invoke(Object argument) {
        if (kind == 0) {
            final VideoDetailRequest payload = (VideoDetailRequest) this.payload;
            final Resource resource = (Resource) ((Pair) payload.liveData.getValue()).first;
            final MutableLiveData liveData = new MutableLiveData();
            // setValue, unlike postValue, has to be called on the main thread, so kind 0 must be
            // invoked there.
            liveData.setValue(resource);
            return liveData;
        }
        final NotificationDaoImpl owner = (NotificationDaoImpl) this.owner;
        final ReceivedNotificationEntity[] entities = (ReceivedNotificationEntity[]) this.payload;
        final SQLiteConnection connection = (SQLiteConnection) argument;
        owner.insertAdapter.insert(connection, entities);
        return null;
    }
}
