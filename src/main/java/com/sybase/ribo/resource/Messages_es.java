/*
 * Supplies the Spanish wording for the program's console messages and GUI labels as one fixed
 * table of rows, which getContents returns. Each row is a two-element array that pairs a String
 * key with its translated String. Messages come first and widget labels after, under the same keys
 * the French table uses. Slots such as %1s to %5s are left in the text for whatever code formats
 * it, so an edit to a translation should keep each key's slots as they are. The table is built
 * once, when the class initialises, and every call then shares it.
 */
package com.sybase.ribo.resource;

/**
 * Adds only its own getContents table to Messages, and inherits all other behaviour. Each key it
 * lists also appears in the French subclass, so adding or renaming a key here without doing the
 * same there leaves the two locales with different key sets.
 */
public class Messages_es extends Messages
{
    /**
     * Overrides the superclass's getContents and hands back the static CONTENTS array itself, not
     * a copy. Every caller therefore gets the same rows, and any write into the returned array
     * would show up in later calls and for every instance.
     */
    @Override
    public Object[][] getContents()
    {
		// No locking is needed here: CONTENTS is a final static reference that is assigned once,
		// and nothing in this class writes to its rows afterwards.
		return
		CONTENTS;
    }

    /**
     * Set during class initialisation, before any getContents call can run, so the method never
     * sees it as null even though it is declared below the method. In RiboUsage the five slots
     * hold the option defaults in order: %1s for -l, %2s for -s, %3s for -p, %4s for -c and %5s
     * for -t. Filling them with 5000, localhost, 4100, cap and trans, the -l line would read "por
     * defecto : 5000". QuitKey stays q in both locales, while PressToQuit puts a %1s slot inside
     * quotes.
     */
    static private final Object[][] CONTENTS =
	    {
			// Messages
			{"RiboUsage",
												   "Sintaxis:  Ribo [-l <puerto_receptor>] [-s <host_servidor>] [-p <puerto_servidor>]\n" +
		"   [-c <prefijo_archivo_captura>] [-t [<prefijo_arch_conver>]] [-gui] [-d]\n" +
		"   [-f <archivo_filtro>] [-h]\n\n" +
		"  -l <puerto_receptor>              - número del puerto receptor, (por defecto : %1s)\n" +
		"  -s <host_servidor>                - nombre del host del servidor, (por defecto: %2s)\n" +
		"  -p <puerto_servidor>              - número del puerto del servidor, (por defecto: %3s)\n" +
		"  -c <prefijo_archivo_captura>      - prefijo del nombre de archivo en el que se guardan los\n" +
		"                                      datos capturados, (por defecto: %4s)\n" +
		"  -t [<prefijo_arch_conver>]        - los datos capturados se envían convertidos a un archivo,\n" +
		"                                      <prefijo_arch_conver> es el prefijo para\n" +
        "                                      guardar la salida convertida, (por defecto: %5s)\n" +
		"  -gui                              - utiliza la interfaz gráfica de usuario (GUI)\n" +
		"  -d                                - muestra los datos convertidos durante la captura\n" +
		"  -f <archivo_filtro>               - archivo de filtro para convertir TDS\n" +
		"  -h                                - pantalla de ayuda\n" +
		"  -v                                - mustra las informaciones sobre la versión\n\n" +
		"Sintaxis del convertidor: Ribo <archivo_captura_entrada> [<archivo_resultados>]\n\n" +
		"  <archivo_captura_entrada>  - archivo de captura que se va a analizar\n" +
		"  [<archivo_resultados>]     - nombre de archivo para guardar la salida convertida\n" +
		"                               si se omite, los datos convertidos se envían a STDOUT" },

            { "RiboUsageUnexpected",
					"Parámetro inesperado: %1s\nUtilice la opción -h para ver la sintaxis\n" },
			{ "RiboUsageExpectedParmMissing",
					"Falta un parámetro esperado para el indicador: %1s\nUtilice la opción -h para ver la sintaxis\n" },
			{ "RiboUsageInvalidFlag",
					"Indicador incorrecto: %1s\nUtilice la opción -h para ver la sintaxis\n" },
            { "RiboVersion",
					"Versión: %1s\n" },
            { "BadCookie",
					" [extra arg%1s:%2s]\n" },
            { "BadCookieMessage",
					" \n También se ha encontrado un error interno: No fue posible encontrar el marcador de argumento del mensaje de error. \n Aunque esto no afecta al funcionamiento normal de la aplicación, contacte con el Soporte Técnico de Sybase.\n" },
            { "InvalidSessionSetting",
					"Se ha usado un parámetro de sesión incorrecto. Error interno.\n" },
            { "InvalidClassTypeSessionSetting",
					"Tipo de clase erróneo al definir la propiedad %1s: %2\n"},
            { "CaptureInputFileDoesNotExist",
					"El archivo de captura (entrada) %1s no existe\n" },
            { "CaptureInputFileIsNotReadable",
					"El archivo de captura (entrada) %1s no es legible\n" },
			{ "IOException",
					"IOException inesperada: %1s\n" },
			{ "Exception",
					"Excepción inesperada: %1s\n" },		
			{ "ListeningOnPort",
					"Escuchando en puerto %1s\n" },
			{ "QuitKey",
					"q"},
			{ "PressToQuit",
			        "Pulse '%1s' e Intro para interrumpir la captura de datos\n" },
			{ "AcceptingConnectionFrom",
					"Aceptando nueva conexión desde: %1s\n" },
			{ "SendingTrafficTo",
					"Envío de datos capturados hacia: %1s\n" },
			{ "StoppingAcceptThread",
					"Deteniendo el subproceso de aceptación (%1s segundos máximo)\n" },
			{ "ShuttingDownServerConnection",
					"Error al cerrar conexión con el servidor: %1s\n" },
			{ "ShuttingDownClientConnection",
					"Error al cerrar conexión con el cliente: %1s\n" },
			{ "ShuttingDownAnalyzer",
					"Error al cerrar el analizador: %1s\n" },
			{ "ClosingDumpFile",
					"Cerrando archivo de volcado %1s\n" },
            { "AboutRibo",
					"La aplicación Ribo es una utilidad que sirve para capturar y convertir el protocolo TDS (Tabular Data Stream) de Sybase.\n\n" +
					"Se trata de una utilidad no soportada que esperamos que encuentre de gran utilidad.\n\n" +
                    "Propiedad confidencial de Sybase, Inc.\n" +
                    "1998-1999 Sybase, Inc. Todos los derechos reservados." +
                    "Derechos no publicados reservados según las Leyes de propiedad intelectual de los Estados Unidos.\n\n" +
                    "U.S. Government Rights\n\n" +
                    "This software contains confidential and trade secret information of Sybase, Inc." +
                    "Use, duplication, or disclosure by the U.S. Government is subject to restrictions" +
                    "set forth in the Sybase, Inc. license agreement and applicable FAR provesions, e.g., FAR 52.227-19.\n\n" +
                    "Sybase, Inc. 100 Sample Street, Exampleville, CA 00000, USA." },
			{ "PartialReadFailed",
					"Fallo del paquete de lectura parcial\n" },
			{ "InvalidRecordHeader",
					"Se ha encontrado un encabezado de registro incorrecto\n" },
            { "InvalidCaptureFile",
					"El archivo de captura %1s tiene una versión errónea o no es válido\n" },


			// Labels
			{ "ListenPort",
					"Puerto receptor:" },
			{ "ServerHost",
					"Host del servidor:" },
			{ "ServerPort",
					"Puerto del servidor:" },
			{ "Exit",
					"Salir" },
			{ "StartCapture",
					"Iniciar captura" },
			{ "StopCapture",
					"Detener captura" },
			{ "File",
					"Archivo" },
			{ "Help",
					"Ayuda" },
			{ "About",
					"Acerca de" },

			{ "OK",
					"Aceptar" },
			{ "Preferences",
					"Preferencias..." },
			{ "EditFilter",
					"Modificar filtro..." },
			{ "Cancel",
					"Cancelar" },

            { "CaptureFilePrefix",
					"Prefijo de archivo de captura:" },
                    { "TranlateFilePrefix",
					"Prefijo de archivo de conversión:" },
			{ "TranslationFilter",
					"Archivo de filtro de conversión:" },
			{ "TranslateFile",
					"Convertir a archivo" },
			{ "DisplayTranslation",
					"Ver conversión en una ventana" },
			{ "EditFilterLabel",
					"Modificaciones del filtro:" },
			{ "SaveChanges",
					"Guardar las modificaciones" },
                    { "DumpTokenException",
					"Excepción detectada al guardar un testigo: %1s" },
			{ "ReadTokenException",
					"Excepción detectada al leer un testigo: %1s" },
			{ "DumpHeaderException",
					"Excepción detectada al guardar un encabezado: %1s" },
	    };
}
