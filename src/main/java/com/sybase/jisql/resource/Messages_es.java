/*
 * Supplies the Spanish text for the jisql user interface and its error messages as one fixed table
 * of key and value pairs, returned through getContents. The keys are the identifiers that code
 * looks text up by, and the values are the Spanish strings to show. The class holds no other state
 * and does no other work, so changing a message means editing a value in the table while leaving
 * its key exactly as it is.
 */
package com.sybase.jisql.resource;

/**
 * 
 * All the string resource used in jisql.
 * jisql Spanish Translation
 * 
 */

public class Messages_es extends Messages {

	/**
	 * Each row is a two-element array with the lookup key at index 0 and the Spanish string at
	 * index 1. The table is static and final, so every instance shares this one array, although
	 * its rows can still be changed through the reference. Values keep their leading and trailing
	 * spaces and any embedded \n or \t, so the padding of labels and the layout of the usage text
	 * come from the strings themselves. Values written with + are compile-time constants, so each
	 * one becomes a single string.
	 */
	private static final Object[][] CONTENTS = {

		{ "", "" },
		
		// user warnings
		{ "JWC01", "Advertencia al conectarse a la base de datos" },
		{ "JWD01", "Advertencia al ejecutar una instrucción" },

		// exception
		{ "JED01", "Error al recuperar los nombres de base de datos" },
		{ "JED02", "Excepción durante la ejecución de 'use database'" },
		{ "JED03", "Error al leer las propiedades del servidor" },
		{ "JED04", "Error al ejecutar una instrucción" },
		{ "JED05", "Excepción al seleccionar nombres en sysobjects" },
		{ "JED06", "Error al obtener la descripción del texto" },
		{ "JED07", "Error al leer los datos de la imagen" },
		{ "JED09", "El objeto subyacente en la base de datos lanzó un excepción." },
		{ "JED10", "Imposible encontrar el método especificado en el objeto de base de datos."  },
		{ "JED11", "La clase del objeto no se encuentra en su CLASSPATH. Por favor, agréguelo y reinicie jisql." },
        { "JED12", "La funcionalidad Transact-SQL no está soportada." },
		// connection exception
		{ "JEC01", "Imposible encontrar las clases Look and feel" },
		{ "JEC02", "Error al cerrar la conexión" },
		{ "JEC03", "Error al conectarse a base de datos" },
		{ "JEC04", "Imposible encontrar el controlador jConnect. \nAsegúrese de que jConnect 4.1 o posterior está instalado \ny que la variable CLASSPATH está correctamente definida." },
		
		// internal exception
		{ "JEI01", "El acceso a las columnas de texto|imagen u objeto en las uniones de tablas no está soportado actualmente" },
		{ "JEI02", "Error en subproceso de ejecución" },
		{ "JEI03", "Error al acceder a los archivos de ayuda" },
		{ "JEI04", "Excepción SQL al preparar la tabla" },
		{ "JEI05", "Error de excepción general al preparar la tabla" },
		{ "JEI06", "Error al borrar la ventana de salida" },
		{ "JEI07", "Error de E/S al leer datos de imagen" },
		{ "JEI08", "Error al trazar la imagen" },
		{ "JEI09", "Excepción SQL al preparar la salida en formato texto" },
		{ "JEI10", "Error de excepción general al preparar la salida en formato texto" },
		{ "JEI12", "No se puede abrir un marco de ventana hasta que se haya inicializado la ventana jisql principal" },
		{ "JEI13", "Error de entrada al leer archivo" },
		{ "JEI14", "Error de salida al escribir en archivo" },
					  { "JEI15", "Se trata de un error interno. Póngase en contacto con el Soporte Técnico de Example Software" },
		{ 	"JEI16",
				"Este idioma no está soportado actualmente. \n" + "Los idiomas soportados son:" },
		{ "JEI17", "La ventana de salida no contiene ninguna tabla. Nada para imprimir." },
		{ "JEI18", "Entrada incorrecta. Escriba un número entero no negativo." },
		{ "JEI19", "Se han cerrado todas las conexiones. Abra una conexión nueva y vuelva a enviar el comando." },

		// messages
		{ "YES", " Sí " },
		{ "YES_SC", "S" },
		{ "ON", " ON " },
		{ "OFF", " OFF " },
		{ "YES_SC", "S" },
		{ "NO", " No " },
		{ "NO_SC", "N" },
		{ "SERVER_LABEL", "Servidor: " },
		{ "DATABASE_LABEL", "Base de datos: " },
		{ "INIT_HOST", "Sin conexión" },

		{ "COPYRIGHT",
				"Confidential property of Example Software, Inc.\n"
					+ "Copyright 1998, 1999 Example Software, Inc. "
					+ "Reservados todos los derechos. \n"
					+ "Unpublished rights reserved under U.S. copyright laws. \n"
					+ "This software contains confidential and trade secret information of Example Software Inc.   \n "
					+ "Use, duplication or disclosure of the software and documentation \n"
					+ "by the  U.S. Government is subject to  restrictions set forth \n"
					+ "in a license agreement between the Government and Example Software, Inc. \n"
					+ "or other written agreement specifying the Government's rights \n"
					+ "to use the software and any applicable FAR provisions, \n "
					+ "for example, FAR 52.227-19. \n\n" 
					+ "Example Software, Inc. 100 Sample Street, Springfield, ZZ 00000, USA" },
		
		{ "MASTER_DBNAME", "master" },
		{ "COMMAND_DELIMITER", "go  " },
		{ "NOT_IMPLEMENTED", "No disponible todavía" },
		
		{ "EXEC_SUCCESS", "Instrucción ejecutada" },
		{ "RUN_BATCH", "¿Desea ejecutar el lote en segundo plano ahora?" },
		{ "IMAGE_TABLE_TEXT", "Haga clic en mí. Soy una imagen" },
		{ "OBJECT_TABLE_TEXT", "Haga clic en mí. Soy un objeto" },
		{ "OBJECT_TEXT", "Objeto Java" },
				
		{ "INPUT_BORDER", "Ventana de entrada" },
		{ "HISTORY_BORDER", "Ventana Historial" },
		{ "HISTORY_BUFFER_BORDER", "Buffer de historial" },
		{ "STATUS_BORDER", "Ventana de estado" },
		{ "HISTORY_LABEL", " N° máx. de lotes en el historial " },
		{ "WARNING_LABEL", "Deberían estar presentes las advertencias SQL " },
		{ "TEXT_PANEL_NAME", "Panel de texto" },
		{ "TABLE_PANEL_NAME", "Panel de tabla" },

		{ "OUTPUT_TABLE_BORDER ", "Ventana de salida en formato tabla" },
		{ "OUTPUT_TEXT_BORDER", "Ventana de salida en formato texto" },
		{ "DATABASE_OPTION_BORDER", "Opciones de la base de datos" },
		{ "OUTPUT_OPTION_BORDER", "Opciones de la ventana de salida " },
		{ "DIAG_OPTION_BORDER", "Diagnóstico de la base de datos " },
		{ "INPUT_OPTION_BORDER", "Opciones de la ventana de entrada " },
		{ "MISC_OPTION_BORDER", "Varios" },
		
		{ "USERNAME", "Nombre de usuario:" },
		{ "PASSWORD", "Contraseña:" },
		{ "HOSTNAME", "Nombre de host:" },
		{ "HOSTPORT", "Número de puerto:" },
		{ "PROPERTY", "Propiedades:" },
		{ "LANGUAGE", "Idioma:" },
				
				{ "TABLE_MNEMONIC", "T" },
		{ "TEXT_MNEMONIC", "X" },
		{ "NO_WARNING_TEXT", "nada en absoluto" },
		{ "WINDOW_WARNING_TEXT", "en un cuadro de diálogo " },
		{ "SEPERATE_WINDOW_TEXT", "en una ventana de texto independiente " },
		{ "TEXT_WARNING_TEXT", "en la ventana de estado " },
		{ "NO_WARNING_MNEMONIC", "N" },
		{ "WINDOW_WARNING_MNEMONIC", "W" },
		{ "TEXT_WARNING_MNEMONIC", "A" },
		{ "SEPERATE_WINDOW_MNEMONIC", "S" },
		{ "OK", "Aceptar" },
		{ "APPLY", "Aplicar" },
		{ "CLOSE", "Cerrar" },
		{ "SELECT", "Seleccionar" },
		{ "TABLE", "Tabla" },
		{ "SAVE", "Guardar en archivo" },
		{ "TEXT", "Texto" },
		{ "SAVE_MNEMONIC", "S" },
		{ "CLOSE_MNEMONIC", "C" },
		{ "APPLY_MNEMONIC", "A" },
		{ "MAIN_WINDOW_TITLE", "jisql " },
		{ "FILE_WINDOW_TITLE", "Cuadro de selección de archivo" },
		{ "LOGIN_WINDOW_TITLE", "Conexión jisql" },
		{ "ABOUT_WINDOW_TITLE", "Información sobre la versión" },
		{ "PROC_WINDOW_TITLE", "Procedimientos almacenados" },
		{ "TRIGGER_WINDOW_TITLE", "Activadores" },
		{ "USERTAB_WINDOW_TITLE", "Tablas de usuario" },
		{ "SYSTAB_WINDOW_TITLE", "Tablas del sistema" },
		{ "OPTIONS_WINDOW_TITLE", "Opciones jisql" },
		{ "TREE_WINDOW_TITLE", "Árbol jisql de " },
		{ "IMAGE_WINDOW_TITLE", "Imagen de la tabla " },
		{ "PROC_TEXT_TITLE", "Texto de " },
		{ "HEX_WINDOW_TITLE", "Volcado hexadecimal de columna de imagen de tabla "},
		{ "BATCH_WINDOW_TITLE", "¿Ejecutar lote silenciosamente?" },
		{ "HISTORY_WINDOW_TITLE", "Buffer de historial jisql" },
		{ "USAGE1",
				"Sintaxis: jisql "
					+ "\n\t [-L {metal|system}] \t define las clases Look and Feel "
					+ "\n\t [-Z <idioma>] \t {Español|spanish} ou otro "
					+ "\n\t [-d] \t\t\t obtenr salida de depuración "
					+ "\n\t [-v] \t\t\t obtener número de versión" },
		{ "USAGE2",
				"\t [-U <Nombre_usuario>] \t nombre del usuario de la base de datos "
					+ "\n\t [-P <Contraseña>] \t contraseña de la base de datos del usuario "
					+ "\n\t [-C <Archivo_propiedades>] \t utilizar el archivo de propiedades de conexión "
					+ "\n\t [-S <Nombre_host:Número_de_puerto[?PropertyString]]> \t Parte del URL de JDBC "
					+ "\n o \t [-S <URL>[?PropertyString]] \t\t\t el URL completo de JDBC "
					+ "\n o \t [-S <JNDI URL>[?PropertyString]] \t\t el URL completo de JNDI " },
		{ "CONNECT", "Conectar" },
		{ "EXIT", "Salir" },
		{ "SHOW_STACKTRACE", "Mostrar stacktrace" },
		{ "SHOWPLAN", " Mostrar plan de procesamiento de la consulta (showplan)   " },
		{ "NOEXEC",    " Compilar las consultas, pero sin ejecutarlas (noexec)   " },
		{ "STATISTIC_IO",   " Mostrar las estadísticas de E/S (statistics io) " },
		{ "STATISTIC_TIME",    " Mostrar las informaciones del caché de subconsulta (statistics subquerycache)  " },
		{ "STATISTIC_CACHE",    " Mostrar el tiempo de análisis, compilación y ejecución (statistics time) " },
		{ "ROWCOUNT",    " Número máximo de filas a devolver (rowcount)    " },
		{ "TEXTSIZE",	 " Límite de tamaño de texto|image a devolver (textsize)  " },
		{ "ISOLATION_LEVEL",		 " Define el nivel de aislamiento de las transacciones (0 - 3)  " },
		{ "QUOTED_IDENTIFIER",		 " Reconocer los identificadores delimitados (quoted_identifier)  " },
		{ "ROWS_AFFECTED",    " Mostrar número de filas afectadas       " },
		{ "CHAINED",  " Usar transacciones encadenadas (chained) " },
		{ "RESULTSET_OPTION",    " Presentar el conjunto de resultados como " },
		{ "OBJECT_OPTION",    " Extraer automáticamente los datos del objeto Java DB " },
		{ "PRINT_METHOD_NAME",    " Método utilizado en el objeto DB para mostrar los datos " },

		{ "FIELD_DELIMIT",    " Delimitador de campo a usar en archivo de salida (sólo tabla)"  },
		{ "COMMAND_DELIMIT",    " Delimitador de comando a usar en lotes" },
		{ "SHOW_BATCH",    " ¿Mostrar lote leído de un archivo en la ventana de entrada?" },
		{ "SHOW",    " Mostrar texto" },
		{ "CANCEL_BATCH",    " ¿Cancelar lote en la primera excepción? " },

		{ "IMAGE_PICTURE", "Mostrar datos de imagen como una representación" },
		{ "IMAGE_HEX", "Mostrar datos de imagen como datos hexadecimales" },
		{ "IMAGE_SAVE", "Guardar datos de imagen en archivo" },
		{ "DO_NOTHING", "Cancelar" },
		{ "IMAGE_CHECK", "Definir qué hacer con los datos de imagen" },
		{ "IMAGE_WHAT", "¿Qué hacer con los datos de imagen?" },
		{ "PRINT_CHECK", "Necesita jdk1.2 para utilizar esta opción" },
		{ "PRINT_WHAT", "¿Desea utilizar la función de impresión ASCII sin devolución?" },
		{ "PRINT_ASCII", "Imprimir sin devolución" },
		{ "FILE", "Archivo" },
		{ "FILE_SC", "A" },
		{ "EDIT", "Edición" },
		{ "EDIT_SC", "E" },
		{ "CONNECTION", "Conexión" },
		{ "CONNECTION_SC", "C" },
		{ "QUERY", "Consulta" },
		{ "QUERY_SC", "N" },
		{ "LIST", "Lista" },
		{ "LIST_SC", "L" },
		{ "OPTIONS", "Opciones" },
		{ "OPTIONS_SC", "O" },
		{ "HELP", "Ayuda" },
		{ "HELP_SC", "Y" },
		{ "GO", "Ir" },
		{ "GO_SC", "I" },
		{ "HISTORY", " Abrir la ventana de historial " },
		{ "HISTORY_SC", "H" },
		{ "READ_BATCH", "Leer archivo de lote" },
		{ "READ_BATCH_SC", "R" },
		{ "SAVE_INPUT", "Guardar ventana de entrada en archivo" },
		{ "SAVE_INPUT_SC", "I" },
		{ "SAVE_OUTPUT", "Guardar buffer de salida en archivo" },
		{ "SAVE_OUTPUT_SC", "B" },
		{ "SAVE_HISTORY", "Guardar buffer de historial en archivo" },
		{ "SAVE_HISTORY_SC", "H" },
		{ "PRINT",    "Imprimir el estilo ASCII del conjunto de resultados" },
		{ "PRINT_SC", "A" },
		{ "PRINT12",    "Imprimir el conjunto de resultados en el estilo JTable (sólo jdk1.2)" },
		{ "PRINT12_SC", "J" },
		{ "QUIT",    "Salir" },
		{ "QUIT_SC",    "S" },
		{ "CUT",    "Cortar" },
		{ "CUT_SC",    "T" },
		{ "COPY",    "Copiar" },
		{ "COPY_SC",    "C" },
		{ "PASTE",  "Pegar" },
		{ "PASTE_SC",    "P" },
		{ "ANOTHER_SERVER",  "Hacia otro servidor" },
		{ "ANOTHER_SERVER_SC",    "D" },
		{ "SAME_SERVER",  "Hacia el mismo servidor" },
		{ "SAME_SERVER_SC",   	"S" },
		{ "CLOSE_CONNECTION",  "Cerrar la ventana de conexión" },
		{ "CLOSE_CONNECTION_SC",    "C" },
		{ "EXEC",  "Ejecutar consulta" },
		{ "EXEC_SC", "E" },
		{ "CANCEL",  "Cancelar consulta" },
		{ "CANCEL_SC",    "C" },
		{ "LIST_USER",   "Listar tablas de usuario" },
		{ "LIST_USER_SC",  "U" },
		{ "LIST_SYSTEM",   "Listar tablas del sistema" },
		{ "LIST_SYSTEM_SC",   "S" },
		{ "LIST_STORED",   "Listar procedimientos almacenados" },
		{ "LIST_STORED_SC", "P" },
		{ "LIST_TRIGGER",   "Listar activadores" },
		{ "LIST_TREIGGER_SC", "T" },
		{ "OPTION",   "Abrir ventana de opciones" },
		{ "OPTION_SC",    "O" },
		{ "HELP_WINDOW_TITLE",   "Ventana de ayuda" },
		{ "ABOUT",   "Acerca de" },
		{ "ABOUT_SC",    "A" },
		{ "CLEAR",   "Borrar" },
		{ "CLEAR_INPUT",   "Borrar ventana de entrada" },
		{ "CLEAR_HISTORY",   "Borrar buffer de historial" },
		{ "CLEAR_STATUS",   "Borrar ventana de estado" },
		{ "CLEAR_SC", "R" },
		{ "CLEAR_INPUT_SC",    "I" },
		{ "CLEAR_HISTORY_SC",   "H" },
		{ "CLEAR_STATUS_SC",   "S" },
		{ "FONT_LABEL", "Establecer fuente " },

		{ "TOOLTIP_DOWN", "Haga clic para visualizar la instrucción siguiente del buffer de historial" },
		{ "TOOLTIP_UP", "Haga clic para visualizar la instrucción anterior del buffer de historial" },
		{ "TOOLTIP_WINDOW", "Haga clic para abrir la ventana de historial" }
    };

	/**
	 * Returns the whole key and value table. Callers get back Object references, so they must cast
	 * a value to String before using it as text. A caller that wants one message scans the rows
	 * for the key at index 0 and reads index 1 of that row. For example, the row for EXIT gives
	 * "Salir".
	 */
	public Object[][] getContents() {

		// The field itself is returned rather than a copy. Any change a caller makes to a row is
		// therefore seen by every later call and by every instance of this class.
		return CONTENTS;

	}

}
