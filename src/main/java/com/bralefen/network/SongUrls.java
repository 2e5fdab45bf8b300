/*
 * Lists the song endpoints, all on the live host over plain HTTP. Most are under /song and cover
 * selecting, starting, finishing, searching, reporting and settings. They also cover listing
 * songs, singers, selected songs, sung songs and top songs, and deleting sung entries. Two paths,
 * SONG_URL and TOPS_URL, sit under /music instead. The live host value is captured when this
 * interface is first initialized.
 */
package com.bralefen.network;

public interface SongUrls {
    /**
     * The path uses the spelling deleteSungs, which must be kept as written to match the server
     * route.
     */
    public static final String DELETE_SUNGS_URL = ("http://" + HostConfig.LIVE_HOST + "/song/deleteSungs");
    public static final String FINISH_SONG_URL = ("http://" + HostConfig.LIVE_HOST + "/song/finish");
    public static final String SELECTED_SONGS_URL = ("http://" + HostConfig.LIVE_HOST + "/song/getSelectedSongs");
    public static final String SELECT_SONG_URL = ("http://" + HostConfig.LIVE_HOST + "/song/select");
    public static final String SINGERS_URL = ("http://" + HostConfig.LIVE_HOST + "/song/getSingers");
    public static final String SINGER_SONGS_URL = ("http://" + HostConfig.LIVE_HOST + "/song/getSingerSongs");
    public static final String SONGS_URL = ("http://" + HostConfig.LIVE_HOST + "/song/getSongs");
    public static final String SONG_INFO_URL = ("http://" + HostConfig.LIVE_HOST + "/song/getSongInfo");
    public static final String SONG_REPORT_URL = ("http://" + HostConfig.LIVE_HOST + "/song/report");
    public static final String SONG_SEARCH_URL = ("http://" + HostConfig.LIVE_HOST + "/song/search");
    public static final String SONG_SETTING_URL = ("http://" + HostConfig.LIVE_HOST + "/song/setting");
    /**
     * This path is /music/song, so it is separate from the /song endpoints around it.
     */
    public static final String SONG_URL = ("http://" + HostConfig.LIVE_HOST + "/music/song");
    public static final String START_SONG_URL = ("http://" + HostConfig.LIVE_HOST + "/song/start");
    public static final String SUNG_SONGS_URL = ("http://" + HostConfig.LIVE_HOST + "/song/getSungSongs");
    public static final String TOPS_URL = ("http://" + HostConfig.LIVE_HOST + "/music/getTops");
    public static final String TOP_SONGS_URL = ("http://" + HostConfig.LIVE_HOST + "/song/getTopSongs");
}
