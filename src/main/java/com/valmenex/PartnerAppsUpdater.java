/*
 * Room adapter that writes a PartnerApps entity over its existing row. createQuery supplies the
 * UPDATE statement, and bind fills its thirteen placeholders from the entity's fields in column
 * order, matching the row by task_offer_id.
 */
package com.valmenex;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valmenex.database.PartnerApps;

public final class PartnerAppsUpdater
  extends EntityDeletionOrUpdateAdapter
{
  public PartnerAppsUpdater(RoomDatabase roomDatabase) {
    super(roomDatabase);
  }
  
  @Override
  public final String createQuery() {
    // UPDATE OR ABORT rolls back this statement on a constraint violation; placeholder 13 is the
    // WHERE key.
    return "UPDATE OR ABORT `PartnerApps` SET `task_offer_id` = ?,`task_offer_name` = ?,`package_id` = ?,`is_installed` = ?,`install_time` = ?,`conversion_id` = ?,`last_completion_time` = ?,`offer_type_id` = ?,`is_completed` = ?,`click_time` = ?,`destination_url` = ?,`destination_url_match_type` = ? WHERE `task_offer_id` = ?";
  }
  
  @Override
  public final void bind(SupportSQLiteStatement stmt, Object entity) {
    PartnerApps p = (PartnerApps)entity;
    stmt.bindLong(1, p.task_offer_id);
    // Nullable string fields bind SQL NULL explicitly, so bindString only ever receives non-null
    // values.
    if (p.task_offer_name == null) {
      stmt.bindNull(2);
    }
    else {
      stmt.bindString(2, p.task_offer_name);
    }
    if (p.package_id == null) {
      stmt.bindNull(3);
    }
    else {
      stmt.bindString(3, p.package_id);
    }
    stmt.bindLong(4, p.is_installed);
    if (p.install_time == null) {
      stmt.bindNull(5);
    }
    else {
      stmt.bindString(5, p.install_time);
    }
    stmt.bindLong(6, p.conversion_id);
    if (p.last_completion_time == null) {
      stmt.bindNull(7);
    }
    else {
      stmt.bindString(7, p.last_completion_time);
    }
    if (p.offer_type_id == null) {
      stmt.bindNull(8);
    }
    else {
      stmt.bindString(8, p.offer_type_id);
    }
    stmt.bindLong(9, p.is_completed);
    stmt.bindLong(10, p.click_time);
    if (p.destination_url == null) {
      stmt.bindNull(11);
    }
    else {
      stmt.bindString(11, p.destination_url);
    }
    stmt.bindLong(12, p.destination_url_match_type);
    // The id is bound twice: with task_offer_id 42, slot 1 sets the column to 42 and slot 13
    // selects the row where it is 42, so the key never changes.
    stmt.bindLong(13, p.task_offer_id);
  }
}
