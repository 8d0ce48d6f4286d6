package surveyserver;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The team the survey server knows: AMs, each with AEs, each with TLs, in file order. It is read
 * from the classpath resource surveyserver/team.json; edits change it in memory only.
 */
final class Team {

    static final class Tl {
        String id, name, mobile, location, password;
    }

    static final class Ae {
        String id, name, mobile, location;
        List<Tl> tls = new ArrayList<>();
    }

    static final class Am {
        String id, name;
        List<Ae> aes = new ArrayList<>();
    }

    List<Am> ams = new ArrayList<>();

    static Team load() {
        InputStream in = Team.class.getClassLoader().getResourceAsStream("surveyserver/team.json");
        if (in == null) {
            throw new IllegalStateException("classpath resource surveyserver/team.json is missing");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, Team.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    Am am(String id) {
        for (Am am : ams) {
            if (am.id.equals(id)) return am;
        }
        return null;
    }

    Ae ae(String id) {
        for (Am am : ams) {
            for (Ae ae : am.aes) {
                if (ae.id.equals(id)) return ae;
            }
        }
        return null;
    }

    Tl tl(String id) {
        for (Am am : ams) {
            for (Ae ae : am.aes) {
                for (Tl tl : ae.tls) {
                    if (tl.id.equals(id)) return tl;
                }
            }
        }
        return null;
    }

    /** Ids of the AE's TLs in team order; empty for an unknown AE. */
    List<String> tlIdsOfAe(String aeId) {
        List<String> ids = new ArrayList<>();
        Ae ae = ae(aeId);
        if (ae != null) {
            for (Tl tl : ae.tls) ids.add(tl.id);
        }
        return ids;
    }

    /** Ids of every TL under the AM, in team order; empty for an unknown AM. */
    List<String> tlIdsOfAm(String amId) {
        List<String> ids = new ArrayList<>();
        Am am = am(amId);
        if (am != null) {
            for (Ae ae : am.aes) ids.addAll(tlIdsOfAe(ae.id));
        }
        return ids;
    }
}
