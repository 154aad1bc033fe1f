/*
 * Supplies the German text for the program's message keys as a fixed table of key/value rows.
 * Messages_de extends Messages and gives out that one static table through getContents, so code
 * that reads those contents gets German strings by key. The table is built once, when the class is
 * initialized, and the shown code never changes it. Keys cover warning and error codes, field
 * labels, window and border titles, menu items with their one-letter shortcut keys, option texts
 * and the command-line usage text.
 */
package com.sybase.jisql.resource;

/**
 * Used for holding all German messages
 *
 */
public class Messages_de extends Messages {

   /**
    * Each row is a two-element array: the key first, then its German value. Values are used
    * exactly as stored, so leading and trailing spaces (" Ja ", "go  ") and embedded "\n" and "\t"
    * are part of the text. Multi-line entries join literals with + into one constant string per
    * key. The first row pairs the empty key with the empty value. Keys ending in _SC or _MNEMONIC
    * hold a single letter and mostly follow a label key with the same stem, e.g. "FILE" "Datei"
    * then "FILE_SC" "D". "YES_SC" occurs twice, both times "J", so either row yields the same
    * value.
    */
   private static final Object[][] CONTENTS = {
      {"",""},

      // warnings
      {"JWC01", "Warnung während Verbindungsaufbau zur Datenbank"},
      {"JWD01", "Warnung während Ausführung einer Anweisung"},

      // errors
      {"JED01", "Fehler beim Lesen der Datenbanknamen"},
      {"JED02", "Fehler während 'use database'"},
      {"JED03", "Fehler beim Lesen der Servereigenschaften"},
      {"JED04", "Fehler während des Ausführens einer Anweisung"},
      {"JED05", "Fehler beim Lesen der sysobjects-Tabelle"},
      {"JED06", "Fehler bei der Textbeschreibung"},
      {"JED07", "Fehler beim Lesen der Image-Daten"},
      {"JED09", "Das Basisobjekt in der Datenbank hat einen Ausnahmefehler angekündigt."},
      {"JED10", "Die angegebene Methode kann im Datenbankobjekt nicht gefunden werden."},
      {"JED11", "Die Klasse des Objekts ist nicht im CLASSPATH. Fügen Sie sie hinzu und starten Sie jisql neu."},
      {"JED12", "Transact-SQL-Funktion nicht unterstützt."},

      {"JEC01", "Look and Feel-Klassen nicht gefunden"},
      {"JEC02", "Fehler beim Schließen der Verbindung"},
      {"JEC03", "Fehler während des Verbindungsaufbaus zur Datenbank"},
      {"JEC04", "jConnect-Triber nicht gefunden. \n" +
                "Sehen Sie nach, ob jConnect 4.1 oder höher installiert \n" +
                "ist und ob der CLASSPATH gesetzt wurde."},

      {"JEI01", "Zugriff auf Text-, Image- oder Object-Datentypen in einem join ist derzeit \n" +
                "nicht implementiert"},
      {"JEI02", "Fehler im Ausführungs-Thread"},
      {"JEI03", "Fehler beim Zugriff auf die Hilfedateien"},
      {"JEI04", "SQL-Exception-Fehler beim Aufbau der Tabelle"},
      {"JEI05", "Allgemeiner Ausnahmefehler beim Aufbau der Tabelle"},
      {"JEI06", "Fehler beim Löschen der Daten im Ausgabefenster"},
      {"JEI07", "IO-Fehler beim Lesen der Image-Daten"},
      {"JEI08", "Fehler bei der Ausgabe des Bildes"},
      {"JEI09", "Fehler beim Aufbau der Textausgabe"},
      {"JEI10", "Fehler beim Aufbau der Textausgabe"},
      {"JEI12", "Fenster kann nicht geöffnet werden bevor das Hauptfenster initialisiert ist"},
      {"JEI13", "Fehler beim Lesen einer Datei"},
      {"JEI14", "Fehler beim Schreiben einer Datei"},
      {"JEI15", "Interner Fehler, bitte kontaktieren Sie den Technischen Kundendienst von Sybase"},
      {"JEI16", "Diese Sprache wird derzeit nicht unterstützt.\n" +
                "Verfügbare Sprachen sind:"},
      {"JEI17", "Keine Tabelle im Ausgabefenster. Keine Daten zum Ausdrucken."},
      {"JEI18", "Ungültiger Eintrag. Geben Sie einen nicht-repetitiven Ganzzahlwert ein."},
      {"JEI19", "Alle Verbindungen wurden geschlossen. Öffnen Sie eine neue Verbindung mit einer Datenbank und setzen Sie den Befehl nochmals ab."},

      {"YES", " Ja "},
      {"YES_SC", "J"},
      {"ON", " Ein "},
      {"OFF", " Aus "},
      {"YES_SC", "J"},
      {"NO", " Nein " },
      {"NO_SC", "N"},
      {"SERVER_LABEL", "Server: "},
      {"DATABASE_LABEL", "Datenbank: "},
      {"INIT_HOST","Keine Verbindung"},
      {"COPYRIGHT", "Vertrauliches Eigentum von Sybase Inc.\n" +
                    "Copyright 1998, 1999 Sybase Inc. Alle Rechte vorbehalten. \n" +
                    "Unveröffentlichte Rechte kraft US-Urheberrecht vorbehalten. \n" +
                    "Diese Software enthält vertrauliche und durch das Geschäfts-geheimnis geschützte Informationen von Sybase Inc.   \n" +
                    " Use, duplication or disclosure of the software and documentation \n" +
                    "by the  U.S. Government is subject to  restrictions set forth \n" +
                    "in a license agreement between the Government and Sybase, Inc. \n" +
                    "or other written agreement specifying the Government's rights \n" +
                    "to use the software and any applicable FAR provisions, \n" +
                    " for example, FAR 52.227-19. \n" +
                    "\n" +
                    "Sybase Inc. 100 Example Way, Sampletown, CA 00000, USA"},
      {"MASTER_DBNAME", "master"},
      {"COMMAND_DELIMITER","go  "},
      {"NOT_IMPLEMENTED","Noch nicht implementiert"},
      {"EXEC_SUCCESS", "Anweisung erfolgreich ausgeführt"},
      {"RUN_BATCH", "Soll die Anweisungfolge im Hintergrund ausgeführt werden?"},
      {"IMAGE_TABLE_TEXT","Klick mich - Ich bin ein Image-Feld"},
      {"OBJECT_TABLE_TEXT","Klick mich - Ich bin ein Objekt"},
      {"OBJECT_TEXT","Java-Objekt"},
      {"INPUT_BORDER","Eingabefenster"},
      {"HISTORY_BORDER","Ablauffenster"},
      {"HISTORY_BUFFER_BORDER","Ablaufpuffer"},
      {"STATUS_BORDER","Statusfenster"},
      {"HISTORY_LABEL", "Maximale Anzahl von Anweisungsfolgen im Ablauf"},
      {"WARNING_LABEL","Datenbank Warnungen erscheinen"},
      {"TEXT_PANEL_NAME","Textausgabe"},
      {"TABLE_PANEL_NAME","Tabellenausgabe"},
      {"OUTPUT_TABLE_BORDER ","Ausgabefenster (Tabelle)"},
      {"OUTPUT_TEXT_BORDER","Ausgabefenster (Text)"},
      {"DATABASE_OPTION_BORDER","Datenbankoptionen"},
      {"OUTPUT_OPTION_BORDER"," Optionen für das Ausgabefenster"},
      {"DIAG_OPTION_BORDER","Datenbankdiagnose "},
      {"INPUT_OPTION_BORDER"," Optionen für das Eingabefenster"},
      {"MISC_OPTION_BORDER","Sonstiges"},
      {"USERNAME","Benutzername:"},
      {"PASSWORD","Kennwort:"},
      {"HOSTNAME","Rechnername:"},
      {"HOSTPORT","Portnummer:"},
      {"PROPERTY","Eigenschaften:"},
      {"LANGUAGE","Sprache:"},
      {"TABLE_MNEMONIC","T"},
      {"TEXT_MNEMONIC","X"},
      {"NO_WARNING_TEXT","gar nicht"},
      {"WINDOW_WARNING_TEXT","in einem eigenen Fenster "},
      {"SEPERATE_WINDOW_TEXT", "in einem eigenen Textfenster "},
      {"TEXT_WARNING_TEXT","im Statusfenster"},
      {"NO_WARNING_MNEMONIC","N"},
      {"WINDOW_WARNING_MNEMONIC","F"},
      {"TEXT_WARNING_MNEMONIC","S"},
      {"SEPERATE_WINDOW_MNEMONIC","E"},
      {"OK","OK"},
      {"APPLY","Übernehmen"},
      {"CLOSE","Schließen"},
      {"SELECT","Auswählen"},
      {"TABLE","Tabelle"},
      {"SAVE","In einer Datei sichern"},
      {"TEXT","Text"},
      {"SAVE_MNEMONIC","S"},
      {"CLOSE_MNEMONIC","C"},
      {"APPLY_MNEMONIC","B"},
      {"MAIN_WINDOW_TITLE","jisql "},
      {"FILE_WINDOW_TITLE","Dateiauswahl"},
      {"LOGIN_WINDOW_TITLE","jisql Login"},
      {"ABOUT_WINDOW_TITLE","Version"},
      {"PROC_WINDOW_TITLE","Gespeicherte Prozeduren"},
      {"TRIGGER_WINDOW_TITLE","Trigger"},
      {"USERTAB_WINDOW_TITLE","Benutzertabellen"},
      {"SYSTAB_WINDOW_TITLE","Systemtabellen"},
      {"OPTIONS_WINDOW_TITLE","jisql-Optionen"},
      {"TREE_WINDOW_TITLE","jisql-Strukturdarstellung von: "},
      {"IMAGE_WINDOW_TITLE","Imagefeld aus Tabelle "},
      {"PROC_TEXT_TITLE","Text von: "},
      {"HEX_WINDOW_TITLE","Hex-Ausgabe des Imagefeldes der Tabelle "},
      {"BATCH_WINDOW_TITLE","Anweisungsfolge ohne Anzeige im Eingabefeld?"},
      {"HISTORY_WINDOW_TITLE","jisql-Ablaufpuffer"},
      {"USAGE1", "Aufruf: jisql \n" +
                 "\t [-L {metal|system}] \t Bestimmt Look & Feel \n" +
                 "\t [-Z <Sprache>] \t {Deutsch|german} oder eine andere \n" +
                 "\t [-d] \t\t\t Debug-Ausgabe \n" +
                 "\t [-v] \t\t\t Versionsnummer"},
      {"USAGE2", "\t [-U <Benutzername>] \t Benutzername in der Datenbank \n" +
                 "\t [-P <Kennwort>] \t Datenbankkennwort des Benutzers \n" +
                 "\t [-C <Logindatei>] \t Benutze die Datei mit Logindaten \n" +
                 "\t [-S <Rechnername:Portnummer[?Properties]]> \t Teil des JDBC URL  \n" +
                 " oder \t [-S <URL>[?PropertyString]] \t\t\t der komplette JDBC URL \n" +
                 " oder \t [-S <JNDI URL>[?PropertyString]] \t\t der JNDI URL"},
      {"CONNECT","Verbinden"},
      {"EXIT","Beenden"},
      {"SHOW_STACKTRACE","Zeige Fehlermeldungen"},

      //Option Menu listings
      {"SHOWPLAN"," Abfrageplan anzeigen (showplan)   "},
      {"NOEXEC","Kompilieren, aber Abfragen nicht ausführen (noexec)   "},
      {"STATISTIC_IO","I/O-Statistiken anzeigen (statistics io) "},
      {"STATISTIC_TIME","Unterabfrage-Cacheinformation anzeigen (statistics subquerycache)  "},
      {"STATISTIC_CACHE","Anzeige von Analyse-, Kompilierungs- und Ausführungszeiten (statistics time) "},
      {"ROWCOUNT"," Maximale Anzahl an Zeilen (Zeilenanzahl)    "},
      {"TEXTSIZE"," Begrenzung der text|image-Größe (Textgröße)  "},
      {"ISOLATION_LEVEL", " Transaktions-Isolationsstufe setzen (0 - 3)  "},
      {"QUOTED_IDENTIFIER", " Begrenzte Bezeichner erkennen (quoted_identifier)  "},
      {"ROWS_AFFECTED", " Anzeige 'number of rows affected'       "},
      {"CHAINED"," Benutze verkettete Transaktionen (chained) "},
      {"RESULTSET_OPTION"," Ergebnismenge soll angezeigt werden als "},
      {"OBJECT_OPTION"," Automatisch Daten aus DB-Java-Objekt extrahieren"},
      {"PRINT_METHOD_NAME"," Methode im DB-Java-Objekt zur Anzeige der Daten"},
      {"FIELD_DELIMIT"," Feldbegrenzer in der Ausgabedatei: (nur bei Tabellen)"},
      {"COMMAND_DELIMIT"," Abschlussbefehl einer Anweisung "},
      {"SHOW_BATCH"," Anzeige der Datei im Eingabefenster?"},
      {"SHOW"," Text zeigen"},
      {"CANCEL_BATCH"," Anweisungen abbrechen bei Fehlermeldung? "},
      {"IMAGE_PICTURE","Zeige Image-Daten als Bild"},
      {"IMAGE_HEX","Zeige Image-Daten in Hex-Format"},
      {"IMAGE_SAVE","Image-Daten in Datei sichern"},
      {"DO_NOTHING","Nichts tun"},
      {"IMAGE_CHECK","Was soll mit den Image-Daten geschehen?"},
      {"IMAGE_WHAT","Was soll mit den Image-Daten geschehen?"},
      {"PRINT_CHECK","Sie brauchen jdk1.2 für diese Option"},
      {"PRINT_WHAT","Wollen Sie die ASCII-Druckfunktion ohne Wiedergabe benutzen?"},
      {"PRINT_ASCII","Drucken ohne Wiedergabe"},

      // menu items
      {"FILE","Datei"},
      {"FILE_SC","D"},
      {"EDIT","Bearbeiten"},
      {"EDIT_SC","B"},
      {"CONNECTION","Verbindung"},
      {"CONNECTION_SC","V"},
      {"QUERY","Anweisung"},
      {"QUERY_SC","A"},
      {"LIST","Inhalt"},
      {"LIST_SC","I"},
      {"OPTIONS","Optionen"},
      {"OPTIONS_SC","O"},
      {"HELP","Hilfe"},
      {"HELP_SC","H"},
      {"GO","Go"},
      {"GO_SC","G"},

      {"HISTORY"," Ablauffenster öffnen"},
      {"HISTORY_SC","A"},
      {"READ_BATCH","Anweisungsdatei einlesen"},
      {"READ_BATCH_SC","L"},
      {"SAVE_INPUT","Eingabefenster in Datei sichern"},
      {"SAVE_INPUT_SC","I"},
      {"SAVE_OUTPUT","Ausgabefenster in Datei sichern"},
      {"SAVE_OUTPUT_SC","A"},
      {"SAVE_HISTORY","Ablauffenster in Datei sichern"},
      {"SAVE_HISTORY_SC","F"},
      {"PRINT","Ergebnismengen im ASCII-Format ausgeben"},
      {"PRINT_SC","A"},
      {"PRINT12","Ergebnismengen im Jtable-Format (nur jdk1.2) ausgeben"},
      {"PRINT12_SC","J"},
      {"QUIT","Beenden"},
      {"QUIT_SC","B"},

      {"CUT","Ausschneiden"},
      {"CUT_SC","A"},
      {"COPY","Kopieren"},
      {"COPY_SC","K"},
      {"PASTE","Einfügen"},
      {"PASTE_SC","E"},

      {"ANOTHER_SERVER","Mit einem anderen Server"},
      {"ANOTHER_SERVER_SC","A"},
      {"SAME_SERVER","Mit demselben Server"},
      {"SAME_SERVER_SC","D"},
      {"CLOSE_CONNECTION","Verbindungsfenster schließen"},
      {"CLOSE_CONNECTION_SC","C"},
      {"EXEC","Anweisung ausführen"},
      {"EXEC_SC","A"},
      {"CANCEL","Anweisung abbrechen"},
      {"CANCEL_SC","B"},

      {"LIST_USER","Zeige Benutzertabellen"},
      {"LIST_USER_SC","B"},
      {"LIST_SYSTEM","Zeige Systemtabellen"},
      {"LIST_SYSTEM_SC","S"},
      {"LIST_STORED","Zeige gespeicherte Prozeduren"},
      {"LIST_STORED_SC","P"},
      {"LIST_TRIGGER","Zeige Trigger"},
      {"LIST_TREIGGER_SC","T"},

      {"OPTION","Öffne Fenster für Optionen"},
      {"OPTION_SC","O"},
      {"HELP_WINDOW_TITLE","Hilfefenster"},
      {"ABOUT","Version"},
      {"ABOUT_SC","V"},

      {"CLEAR","Löschen"},
      {"CLEAR_INPUT","Eingabepuffer löschen"},
      {"CLEAR_HISTORY","Ablaufpuffer löschen"},
      {"CLEAR_STATUS","Statuspuffer löschen"},
      {"CLEAR_SC","S"},
      {"CLEAR_INPUT_SC","I"},
      {"CLEAR_HISTORY_SC","A"},
      {"CLEAR_STATUS_SC","S"},

      {"FONT_LABEL", "Schrift einrichten "},
      {"TOOLTIP_DOWN","Mit einem Klick nächste Anweisung aus dem Ablaufpuffer abrufen"},
      {"TOOLTIP_UP","Mit einem Klick vorherige Anweisung aus dem Ablaufpuffer abrufen"},
      {"TOOLTIP_WINDOW","Mit Klick Ablauffenster öffnen"},

   };

   /**
    * Returns the German table and does no lookup itself. Finding a key, and handling a key that is
    * absent, is up to the code that reads the returned rows.
    */
   public Object[][] getContents() {
    // Returns the static array itself rather than a copy, so every call yields the same object. A
    // write into a returned row would change what every later reader of this table sees.
    return CONTENTS;
  }

}
