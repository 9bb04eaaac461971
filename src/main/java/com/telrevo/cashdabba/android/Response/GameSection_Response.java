/*
 * A Gson model for one game entry whose JSON keys all begin with Game, such as Gameid and Gameurl,
 * each bound by @SerializedName to a field with the same capitalised name.
 */
package com.telrevo.cashdabba.android.Response;

import com.google.gson.annotations.SerializedName;

public class GameSection_Response {
  @SerializedName("Gameid")
  private String Gameid;

  @SerializedName("GamescreenNo")
  private String GamescreenNo;

  @SerializedName("Gametitle")
  private String Gametitle;

  @SerializedName("Gameimage")
  private String Gameimage;

  @SerializedName("Gameurl")
  private String Gameurl;

  @SerializedName("GametaskId")
  private String GametaskId;

  public String getGameid() {
    return Gameid;
  }

  public String getGameimage() {
    return Gameimage;
  }

  public String getGamescreenNo() {
    return GamescreenNo;
  }

  public String getGametaskId() {
    return GametaskId;
  }

  public String getGametitle() {
    return Gametitle;
  }

  public String getGameurl() {
    return Gameurl;
  }

  /**
   * The setters take lower-case parameter names and assign through this to the capitalised fields;
   * since Java names are case-sensitive, the two names differ and the explicit this is not
   * required.
   */
  public void setGameid(String gameid) {
    this.Gameid = gameid;
  }

  public void setGameimage(String gameimage) {
    this.Gameimage = gameimage;
  }

  public void setGamescreenNo(String gamescreenNo) {
    this.GamescreenNo = gamescreenNo;
  }

  public void setGametaskId(String gametaskId) {
    this.GametaskId = gametaskId;
  }

  public void setGametitle(String gametitle) {
    this.Gametitle = gametitle;
  }

  public void setGameurl(String gameurl) {
    this.Gameurl = gameurl;
  }
}
