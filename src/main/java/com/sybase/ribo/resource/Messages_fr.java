/*
 * Supplies the French wording for the program's console messages and GUI labels as one fixed table
 * of rows, which getContents returns. Each row is a two-element array that pairs a String key with
 * its translated String. Messages come first and labels after, and the key set is the same as in
 * the Spanish table. The %1s-style slots stay in the text for the code that formats it, so
 * translations keep the same slots per key. The array is built once, when the class initialises,
 * and every call then shares it.
 */
package com.sybase.ribo.resource;

/**
 * Extends Messages with nothing but its own table, so all other behaviour is inherited. Keys must
 * be written exactly as in the Spanish table, including TranlateFilePrefix as spelled, or the two
 * locales would hold different key sets.
 */
public class Messages_fr extends Messages
{
    /**
     * Returns the static CONTENTS array directly rather than a copy. All callers therefore share
     * one set of rows, and a change written into the returned array would persist for every later
     * call.
     */
    @Override
    public Object[][] getContents()
    {
		// Returning the final static field needs no synchronisation, because the reference is
		// fixed after class initialisation and this class never modifies the rows.
		return
		CONTENTS;
    }

    /**
     * Initialised with the class, before getContents can be called, so the method never finds it
     * null even though it is declared after the method. In RiboUsage the slots follow the option
     * order: %1s is the -l default, %2s -s, %3s -p, %4s -c and %5s -t. With 5000 in the first
     * slot, the -l line prints "par défaut : 5000". The %5s line is indented with tab characters
     * rather than spaces, so how it lines up in the printed help depends on the terminal's tab
     * width. The -c line uses a longer placeholder name, so its description starts further right
     * than the other options.
     */
    static private final Object[][] CONTENTS =
	    {
			// Messages
			{ "RiboUsage",
												   "Syntaxe : Ribo [-l <port_récepteur>] [-s <hôte_serveur>] [-p <port_serveur>]\n" +
		"   [-c <préfixe_fichier_collecte>] [-t [<préfixe_fich_conver>]] [-gui] [-d]\n" +
		"   [-f <fichier_filtre>] [-h]\n\n" +
		"  -l <port_récepteur>      - numéro du port récepteur, (par défaut : %1s)\n" +
		"  -s <hôte_serveur>        - nom d'hôte du serveur, (par défaut : %2s)\n" +
		"  -p <port_serveur>        - numéro de port du serveur, (par défaut : %3s)\n" +
		"  -c <préfixe_fichier_collecte> - préfixe du nom du fichier dans lequel sont enregistrées\n" +
		"                                  les données collectées, (par défaut : %4s)\n" +
		"  -t [<préfixe_fich_conv>] - les données collectées sont converties en fichier,\n" +
        "                             <préfixe_fich_conv> est le préfixe du nom du fichier\n" +
		"                             d'enregistrement des résultats convertis,\n" +
		"\t\t\t\t\t    (par défaut : %5s)\n" +
		"  -gui                     - utilise l'interface utilisateur graphique \n" +
		"  -d                       - affiche les données converties pendant la collecte\n" +
		"  -f <fichier_filtre>      - fichier filtre pour la conversion de TDS\n" +
		"  -h                       - cet écran d'aide\n" +
		"  -v                       - affiche les informations relatives à la version\n\n" +
		"Syntaxe du convertisseur : Ribo <fichier_collecte_entrée> [<fichier_résultats>]\n\n" +
		"  <fichier_collecte_entrée> - fichier de données collectées à analyser\n" +
		"  [<fichier_résultats>]      - nom du fichier de sauvegarde des résultats convertis\n" +
		"                               en cas d'omission, les données converties sont enregistrées dans STDOUT" },

            { "RiboUsageUnexpected",
					"Paramètre inattendu trouvé : %1s\nutilisez l'option -h pour afficher la syntaxe\n" },
			{ "RiboUsageExpectedParmMissing",
					"Paramètre attendu manquant pour drapeau : %1s\nutilisez l'option -h pour afficher la syntaxe\n" },
			{ "RiboUsageInvalidFlag",
					"Argument incorrect détecté : %1s\nutilisez l'option -h pour afficher la syntaxe\n" },
            { "RiboVersion",
					"Version : %1s\n" },
            { "BadCookie",
					" [extra arg%1s : %2s]\n" },
            { "BadCookieMessage",
					" \n Erreur interne détectée également :  délimiteur d'argument introuvable dans le message d'erreur.  \n Bien que ceci n'affecte en rien le bon déroulement  de l'application, contactez le Support Technique de Sybase.\n" },
            { "InvalidSessionSetting",
					"Paramètre de session incorrect utilisé.  Erreur interne.\n" },
            { "InvalidClassTypeSessionSetting",
					"Type de classe incorrect utilisé dans la définition de la propriété%1s: %2\n"},
            { "CaptureInputFileDoesNotExist",
					"Fichier de collecte (entrée) %1s inexistant\n" },
            { "CaptureInputFileIsNotReadable",
					"Fichier de collecte (entrée) %1s illisible\n" },
			{ "IOException",
					"Exception d'E/S inattendue : %1s\n" },
			{ "Exception",
					"Exception inattendue : %1s\n" },
			{ "ListeningOnPort",
					"Ecoute sur port %1s\n" },
			{ "QuitKey",
					"q"},
			{ "PressToQuit",
			        "Appuyez sur '%1s' puis sur Entrée pour interrompre la collecte des données\n" },
			{ "AcceptingConnectionFrom",
					"Nouvelle connexion acceptée de : %1s\n" },
			{ "SendingTrafficTo",
					"Envoi des données collectées vers : %1s\n" },
			{ "StoppingAcceptThread",
					"Arrêt du thread d'acceptation (%1s secondes max.)\n" },
			{ "ShuttingDownServerConnection",
					"Erreur lors de l'arrêt de la connexion serveur : %1s\n" },
			{ "ShuttingDownClientConnection",
					"Erreur lors de l'arrêt de la connexion cliente : %1s\n" },
			{ "ShuttingDownAnalyzer",
					"Erreur lors de l'arrêt de l'analyseur : %1s\n" },
			{ "ClosingDumpFile",
					"Fermeture du fichier de vidage %1s\n" },
            { "AboutRibo",
					"L'application Ribo est un utilitaire de collecte et" +
					"de conversion du protocole TDS (Tabular Data Stream)" +
					"de Sybase.\n\n Il n'est pas pris en charge par le Support Technique," +
					" mais nous espérons qu'il vous sera" +
					"utile.\n\nPropriété confidentielle de Sybase, Inc.\n" +
                    "1998-1999 Sybase, Inc. Tous droits réservés." +
                    "Droits sur les documentations non publiées protégés" +
					"par la loi sur les copyrights" +
					"des Etats-Unis d'Amérique.\n\n" +
                    "U.S. Government Rights\n\n" +
                    "This software contains confidential and trade secret information of Sybase, Inc." +
                    "Use, duplication, or disclosure by the U.S. Government is subject to restrictions" +
                    "set forth in the Sybase, Inc. license agreement and applicable FAR provesions, e.g., FAR 52.227-19.\n\n" +
                    "Sybase, Inc. 100 Sample Street, Exampleville, CA 00000, USA." },
			{ "PartialReadFailed",
					"Echec du paquet de lecture partielle\n" },
			{ "InvalidRecordHeader",
					"En-tête d'enregistrement incorrect détecté\n" },
            { "InvalidCaptureFile",
					"Le fichier de collecte %1s est dans une version erronée ou n'est pas correct.\n" },


			// Labels
			{ "ListenPort",
					"Port récepteur :" },
			{ "ServerHost",
					"Hôte serveur :" },
			{ "ServerPort",
					"Port du serveur :" },
			{ "Exit",
					"Quitter" },
			{ "StartCapture",
					"Démarrer la collecte" },
			{ "StopCapture",
					"Arrêter la collecte" },
			{ "File",
					"Fichier" },
			{ "Help",
					"Aide" },
			{ "About",
					"A propos de" },

			{ "OK",
					"OK" },
			{ "Preferences",
					"Préférences..." },
			{ "EditFilter",
					"Modifier filtre..." },
			{ "Cancel",
					"Annuler" },

            { "CaptureFilePrefix",
					"Préfixe du fichier de collecte :" },
                    { "TranlateFilePrefix",
					"Préfixe du fichier de conversion :" },
			{ "TranslationFilter",
					"Fichier du filtre de conversion :" },
			{ "TranslateFile",
					"Convertir en fichier" },
			{ "DisplayTranslation",
					"Afficher la conversion dans une fenêtre" },
			{ "EditFilterLabel",
					"Modifications du filtre :" },
			{ "SaveChanges",
					"Enregistrer les modifications" },
                    { "DumpTokenException",
					"Exception detectée lors de la sauvegarde d'un jeton : %1s" },
			{ "ReadTokenException",
					"Exception detectée lors de la lecture d'un jeton : %1s" },
			{ "DumpHeaderException",
					"Exception detectée lors de la sauvegarde d'un en-tête : %1s" },
	    };
}
