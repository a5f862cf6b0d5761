/*
 * Packs two unrelated actions into one Function1, chosen by kind. Kind 0 starts background mapping
 * of an item-details request's LiveData and returns a new LiveData. Any other kind inserts an
 * entity array through a DAO's insert adapter on the given SQLite connection. receiver and
 * argument are cast inside invoke, so a wrong pairing with kind fails with ClassCastException only
 * at call time.
 */
package com.zalvilix.purplle.repository;

import androidx.lifecycle.MutableLiveData;
import androidx.sqlite.SQLiteConnection;

import dao.InsertDao;
import entities.EntityRecord;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function1;

public final class DatabaseLambda implements Function1 {
    public final int kind;
    public final Object receiver;
    public final Object argument;

    public DatabaseLambda(int kind, Object receiver, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object input) {
        switch (kind) {
            default:
                InsertDao insertDao = (InsertDao) receiver;
                EntityRecord[] entities = (EntityRecord[]) argument;
                SQLiteConnection connection = (SQLiteConnection) input;
                insertDao.insertAdapter.insert(connection, entities);
                return null;
            // This branch ignores the input. Shutting the executor down right after submitting
            // lets its single thread exit once the task ends.
            case 0:
                AvailabilityMapper availabilityMapper = (AvailabilityMapper) receiver;
                BaseApiRequest itemDetailsPageRequest = (ItemDetailsPageRequest) argument;
                availabilityMapper.getClass();
                MutableLiveData requestLiveData = itemDetailsPageRequest.liveData;
                MutableLiveData mutableLiveData = new MutableLiveData();
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(new ItemDetailsMapperTask(availabilityMapper, requestLiveData, mutableLiveData));
                executor.shutdown();
                return mutableLiveData;
        }
    }
}
