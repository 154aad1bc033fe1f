/*
 * Provides the German text for the base keys, from command-line usage and error messages to window
 * labels. ResourceBundle.getBundle selects it for a locale whose language is de and sets the base
 * Messages bundle as its parent. Its array repeats each base key except Close, which therefore
 * comes from the parent in English. getContents here returns only this class's rows, so inheriting
 * from Messages supplies nothing at lookup time; any fallback depends on the parent link.
 */
package com.sybase.ribo.resource;

/**
 * This class contains the error messages used by this application.
 */
public class Messages_de extends Messages {


    /**
     * This is the main object for resources.
     * <P>
     */
    private static final Object[][] CONTENTS = {

    {"RiboUsage", "Syntax zum Abfangen: Ribo [-l <Abfrageport>] [-s <Servername>] [-p <Serverport>]\n" +
                      "   [-c <Präfix_Speicherdatei>] [-t [<Präfix_Konvertierungsdatei>]] [-gui] [-d]\n" +
                      "   [-f <Filterdatei>] [-h] [-v]\n" +
                      "\n" +
                      "  -l <Abfrageport>         - Portnummer zum Abfangen der Daten (Standard: %1s)\n" +
                      "  -s <Servername>          - Server-Hostname (Standard: %2s)\n" +
                      "  -p <Serverport>          - Server-Portnummer (Standard: %3s)\n" +
                      "  -c <Präfix_Speicherdatei> - Präfix der Datei zum Speichern der \n" +
                      "                              abgefangenen Daten (Standard: %4s)\n" +
                      "  -t [<Präfix_Konvertierungsdatei>] - Abgefangene Daten werden in einer Datei \n" +
                      "                             gesichert, <Präfix_Konvertierungsdatei> ist das \n" +
                      "                             Präfix für die Zieldaten (Standard: %5s)\n" +
                      "  -gui                     - Grafische Benutzeroberfläche verwenden \n" +
                      "  -d                       - Konvertierte Daten beim Abfangen anzeigen \n" +
                      "  -f <Filterdatei>         - Filterdatei zum Konvertieren des TDS\n" +
                      "  -h                       - Diese Hilfe-Anzeige \n" +
                      "  -v                       - Information zur Version\n" +
                      "\n" +
                      "Translator usage: Ribo <input_capture_file> [<output_file>]\n" +
                      "\n" +
                      "Syntax zum Konvertieren: Ribo <Eingabedatei> [<Ausgabedatei>]\n" +
                      "\n" +
                      "  <Eingabedatei>        - Datei mit abgefangenen Daten zum Analysieren\n" +
                      "  [<Ausgabedatei>]      - Name der Datei zum Speichern der Ausgabe nach \n" +
                      "                          Konvertierung. Wenn keine Angabe, Ausgabe an STDOUT"   },
    {"RiboUsageUnexpected", "Unerwarteter Parameter: %1s\nMit Option -h Syntax anzeigen\n"},
    {"RiboUsageExpectedParmMissing", "Erwarteter Parameter für Flag fehlt: %1s\nMit Option -h Syntax anzeigen\n"},
    {"RiboUsageInvalidFlag", "Ungültiger Parameter gefunden: %1s\nMit Option -h Syntax anzeigen\n"},
    {"RiboVersion", "Version: %1s\n"},
    {"BadCookie", " [extra arg%1s:%2s]\n"},
    {"BadCookieMessage", " \n Auch ein interner Fehler ist aufgetreten:  In der Fehlermeldung konnte die Argumentmarkierung nicht gefunden werden.\n Dies beeinträchtigt die normale Funktion der Anwendung zwar nicht, trotzdem sollten Sie den Technischen Kundendienst von Examplesoft verständigen.\n"},
    {"InvalidSessionSetting", "Falsche Sitzungseinstellung verwendet. Dies ist ein interner Fehler.\n"},
    {"InvalidClassTypeSessionSetting", "Falscher Klassentyp beim Setzen der Eigenschaft benutzt%1s: %2\n"},
    {"CaptureInputFileDoesNotExist", "Eingabedatei (mit abgefangenen Daten) %1s nicht vorhanden\n"},
    {"CaptureInputFileIsNotReadable", "Eingabedatei (mit abgefangenen Daten) %1s nicht lesbar\n"},
    {"IOException", "Unerwarteter IO-Fehler: %1s\n"},
    {"Exception", "Unerwarteter Fehler: %1s\n"},
    {"ListeningOnPort", "Abfangen am Port %1s\n"},
    {"QuitKey", "b"},
    {"PressToQuit", "Drücken Sie '%1s' und die Eingabetaste, um das Abfangen zu beenden\n"},
    {"AcceptingConnectionFrom", "Neue Verbindung von %1s wird akzeptiert\n"},
    {"SendingTrafficTo", "Abgefangene Daten werden an %1s gesandt\n"},
    {"StoppingAcceptThread", "Akzept-Thread (max. %1s Sekunden) wird gestoppt\n"},
    {"ShuttingDownServerConnection", "Fehler beim Herunterfahren der Serververbindung: %1s\n"},
    {"ShuttingDownClientConnection", "Fehler beim Herunterfahren der Clientverbindung: %1s\n"},
    {"ShuttingDownAnalyzer", "Fehler beim Herunterfahren des Analyzers: %1s\n"},
    {"ClosingDumpFile", "Sicherungsdatei %1s wird geschlossen\n"},
    {"AboutRibo", "Die Anwendung 'Ribo' ist ein Dienstprogramm zum Abfangen und Konvertieren des Tabular Data Stream (TDS) Protokolls von Examplesoft.\n\nEs wird ohne Unterstützung geliefert und soll Ihnen die Arbeit erleichtern.\n\nVertrauliches Eigentum von Examplesoft Inc.\n1998-1999 Examplesoft, Inc. Alle Rechte vorbehalten. Unveröffentlichte Rechte vorbehalten gemäß Urheberrecht der USA.\n\nRechte der US-Regierung:\n\nDiese Software enthält geheime und vertrauliche Daten und Informationen der Examplesoft Inc. Nutzung, Vervielfältigung oder Weitergabe durch die US-Regierung sind beschränkt gemäß der Lizenzvereinbarung der Examplesoft Inc. und kraft der gültigen Bestimmungen der FAR-Gesetze, z.B. FAR 52.227-19.\n\nExamplesoft Inc. 100 Example Avenue, Exampleville, CA 00000, USA."},
    {"PartialReadFailed", "Partial read packet failed\n"},
    {"InvalidRecordHeader", "Falscher Datensatzkopf gefunden\n"},
    {"InvalidCaptureFile", "Abfangdatei %1s hat falsche Version oder ist ungültig\n"},
    {"ListenPort", "Abfangport:"},
    {"ServerHost", "Server:"},
    {"ServerPort", "Serverport:"},
    {"Exit", "Beenden"},
    {"StartCapture", "Abfangen beginnen"},
    {"StopCapture", "Abfangen beenden"},
    {"File", "Datei"},
    {"Help", "Hilfe"},
    {"About", "Info"},
    {"OK", "OK"},
    {"Preferences", "Einstellungen"},
    {"EditFilter", "Filter bearbeiten..."},
    {"Cancel", "Abbrechen"},
    {"CaptureFilePrefix", "Präfix der Abfangdatei:"},
    {"TranlateFilePrefix", "Präfix der Konvertierungsdatei:"},
    {"TranslationFilter", "Datei des Konvertierungsfilters:"},
    {"TranslateFile", "In Datei konvertieren"},
    {"DisplayTranslation", "Konvertierungsergebnis in Fenster anzeigen"},
    {"EditFilterLabel", "Filteränderungen durchführen:"},
    {"SaveChanges", "Änderungen sichern"},
                {"DumpTokenException", "Beim Sichern eines Tokens ist eine Ausnahmebedingung aufgetreten: %1s"},
                {"ReadTokenException", "Beim Lesen eines Tokens ist eine Ausnahmebedingung aufgetreten: %1s"},
                {"DumpHeaderException", "Beim Sichern eines Vorspanns (Header) ist eine Ausnahmebedingung aufgetreten: %1s"}
    };

    /**
     * QuitKey is b here and q in the base class, so code that reads that key gets a different
     * value for this locale. RiboUsage keeps the markers %1s to %5s, matching the base class, and
     * each one-argument message keeps %1s, so the same arguments fit this text. Rows are matched
     * by exact key, so a key such as TranlateFilePrefix must be spelled exactly as in Messages.
     * Otherwise the German row is never found, and the lookup falls through to the parent's
     * English text.
     */
    public Object[][] getContents() {
	// Returns this class's own static array, not the base class's field, which is private and
	// hidden from this class. ListResourceBundle calls this method to fill the table for this
	// locale. A row added to the base class therefore also needs a matching row here to appear in
	// German; without it, the parent bundle answers with the base text, as it already does for
	// Close.
	return CONTENTS;
    }

}
