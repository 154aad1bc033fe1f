/*
 * Holds the Portuguese-language user interface text for the jisql client as a fixed table of key
 * and value pairs, exposed through one accessor. Each inner array has exactly two elements: a
 * String key such as JED04 or MENU-style names like FILE, then the String shown to the user. Keys
 * beginning with JW carry warning texts ("Aviso"), keys beginning with JE carry error texts
 * ("Erro"), and the remaining keys cover labels, window titles, menu entries, option descriptions
 * and the command-line usage text. Keys ending in _SC or _MNEMONIC map to single letters, which
 * differ from the English initials because they follow the Portuguese words, for example "F" for
 * "Fechar" under CLOSE_MNEMONIC. The table is built once when the class is initialised and never
 * changes afterwards.
 */
package com.sybase.jisql.resource;

public class Messages_bp extends Messages {
  /*
   * This is the static list of all the message resources. This is an Object array [][] containing
   * Locale dependant resources
   */
  private static final Object[][] CONTENTS = { { "", "" }, { "JWC01", "Aviso ao conectar-se com a base de dados" },
      { "JWD01", "Aviso ao executar uma instru\u00E7\u00E3o" }, { "JED01", "Erro ao recuperar os nomes da base de dados" },
      { "JED02", "Exce\u00E7\u00E3o durante a execu\u00E7\u00E3o de 'usar base de dados'" },
      { "JED03", "Erro ao ler propriedades do servidor" }, { "JED04", "Erro ao executar uma instru\u00E7\u00E3o" },
      { "JED05", "Exce\u00E7\u00E3o ao selecionar nomes a partir de sysobjects" }, { "JED06", "Erro ao obter descri\u00E7\u00E3o de texto" },
      { "JED07", "Erro ao ler dados de imagem" },
      { "JED09", "O objeto subjacente na base de dados emitiu uma exce\u00E7\u00E3o." },
      { "JED10", "O m\u00E9todo especificado n\u00E3o pode ser achado no Objeto de base de dados." },
      { "JED11", "A classe do objeto n\u00E3o est\u00E1 em seu CLASSPATH. Por favor, adicione-a e reinicie o jisql novamente." },
      { "JED12", "Recurso Transact-SQL n\u00E3o aceito." }, { "JEC01", "Classes de Look and Feel n\u00E3o encontradas" },
      { "JEC02", "Erro ao fechar conex\u00E3o" }, { "JEC03", "Erro ao conectar-se com a base de dados" },
      { "JEC04", "Driver jConnect n\u00E3o encontrado. \n"
          + "Por favor, certifique-se de que est\u00E1 instalado o jConnect 4.1 ou superior \n" + "e que o CLASSPATH est\u00E1 definido corretamente." },
      { "JEI01", "O acesso a texto|imagem ou colunas de objeto em uni\u00F5es de tabelas n\u00E3o \u00E9 aceito atualmente" },
      { "JEI02", "Erro em subprocesso de execu\u00E7\u00E3o" }, { "JEI03", "Erro ao acessar os arquivos de ajuda" },
      { "JEI04", "Exce\u00E7\u00E3o SQL na prepara\u00E7\u00E3o da tabela" },
      { "JEI05", "Erro de exce\u00E7\u00E3o geral na prepara\u00E7\u00E3o da tabela" }, { "JEI06", "Erro ao limpar a janela de sa\u00EDda" },
      { "JEI07", "Erro de E/S ao ler dados de imagem" }, { "JEI08", "Erro ao pintar a imagem" },
      { "JEI09", "Exce\u00E7\u00E3o SQL na prepara\u00E7\u00E3o da sa\u00EDda de texto" },
      { "JEI10", "Erro de exce\u00E7\u00E3o geral ao preparar a sa\u00EDda de texto" },
      { "JEI12", "Imposs\u00EDvel abrir um quadro da janela at\u00E9 que a janela principal do jisql tenha sido inicializada" },
      { "JEI13", "Erro de entrada ao ler o arquivo" }, { "JEI14", "Erro de sa\u00EDda ao gravar em arquivo" },
      { "JEI15", "Este \u00E9 um erro interno. Entre em contato com o Suporte T\u00E9cnico da Examplecorp" },
      { "JEI16", "Atualmente, esse idioma n\u00E3o \u00E9 aceito. \n" + "Os idiomas aceitos s\u00E3o:" },
      { "JEI17", "N\u00E3o h\u00E1 tabela na janela de sa\u00EDda. N\u00E3o h\u00E1 nada para imprimir." },
      { "JEI18", "Valor inv\u00E1lido. Digite por favor um valor inteiro n\u00E3o negativo." },
      { "JEI19", "Todas as conex\u00F5es foram fechadas. Abra uma nova conex\u00E3o para uma base de dados e envie de novo o comando." },

      { "YES", " Sim " }, { "YES_SC", "S" }, { "ON", " Ativado " }, { "OFF", " Desativado " }, { "YES_SC", "S" }, { "NO", " N\u00E3o " },
      { "NO_SC", "N" }, { "SERVER_LABEL", "Servidor: " }, { "DATABASE_LABEL", "Base de dados: " }, { "INIT_HOST", "Sem conex\u00E3o" },

      { "COPYRIGHT", "Confidential property of Examplecorp, Inc.\n" + "Copyright 1998, 1999 Examplecorp, Inc.  Todos os direitos reservados. \n"
          + "Unpublished rights reserved under U.S. copyright laws. \n"
          + "This software contains confidential and trade secret information of Examplecorp Inc.   \n "
          + "Use, duplication or disclosure of the software and documentation \n" + "by the  U.S. Government is subject to  restrictions set forth \n"
          + "in a license agreement between the Government and Examplecorp, Inc. \n"
          + "or other written agreement specifying the Government's rights \n"
          + "to use the software and any applicable FAR provisions, \n" + " for example, FAR 52.227-19. \n\n"
          + "Examplecorp, Inc. 100 Sample Street, Springfield, ZZ 00000, USA" },

      { "MASTER_DBNAME", "master" }, { "COMMAND_DELIMITER", "go  " }, { "NOT_IMPLEMENTED", "Ainda n\u00E3o implementado" },
      { "EXEC_SUCCESS", "Instru\u00E7\u00E3o executada" }, { "RUN_BATCH", "Deseja executar o lote em segundo plano agora?" },
      { "IMAGE_TABLE_TEXT", "Clique em mim - Sou una imagem" }, { "OBJECT_TABLE_TEXT", "Clique em mim - Sou um objeto" },
      { "OBJECT_TEXT", "Objeto Java" }, { "INPUT_BORDER", "Janela de Entrada" }, { "HISTORY_BORDER", "Janela de Hist\u00F3rico" },
      { "HISTORY_BUFFER_BORDER", "Buffer de hist\u00F3rico" }, { "STATUS_BORDER", "Janela de Status" },
      { "HISTORY_LABEL", "N\u00FAmero m\u00E1ximo de lotes no hist\u00F3rico" }, { "WARNING_LABEL", "Os avidos de SQL devem ser apresentados " },
      { "TEXT_PANEL_NAME", "Painel de texto" }, { "TABLE_PANEL_NAME", "Painel de tabela" },
      { "OUTPUT_TABLE_BORDER ", "Janela de sa\u00EDda em formato tabela" }, { "OUTPUT_TEXT_BORDER", "Janela de sa\u00EDda em formato texto" },
      { "DATABASE_OPTION_BORDER", "Op\u00E7\u00F5es da base de dados" }, { "OUTPUT_OPTION_BORDER", "Op\u00E7\u00F5es da janela de sa\u00EDda" },
      { "DIAG_OPTION_BORDER", "Diagn\u00F3stico de base de dados" }, { "INPUT_OPTION_BORDER", "Op\u00E7\u00F5es da janela de entrada " },
      { "MISC_OPTION_BORDER", "Diversas" }, { "USERNAME", "Nome do usu\u00E1rio:" }, { "PASSWORD", "Senha:" },
      { "HOSTNAME", "Nome do host:" }, { "HOSTPORT", "N\u00FAmero da porta:" }, { "PROPERTY", "Propriedades:" }, { "LANGUAGE", "Idioma:" },

      // internalised constants
      { "TABLE_MNEMONIC", "T" }, { "TEXT_MNEMONIC", "X" }, { "NO_WARNING_TEXT", "de modo algum" },
      { "WINDOW_WARNING_TEXT", "numa janela de di\u00E1logo " }, { "SEPERATE_WINDOW_TEXT", "numa janela de texto separada" },
      { "TEXT_WARNING_TEXT", "na Janela de status " }, { "NO_WARNING_MNEMONIC", "D" }, { "WINDOW_WARNING_MNEMONIC", "J" },
      { "TEXT_WARNING_MNEMONIC", "A" }, { "SEPERATE_WINDOW_MNEMONIC", "S" }, { "OK", "OK" }, { "APPLY", "Aplicar" }, { "CLOSE", "Fechar" },
      { "SELECT", "Selecionar" }, { "TABLE", "Tabela" }, { "SAVE", "Salvar em arquivo" }, { "TEXT", "Texto" }, { "SAVE_MNEMONIC", "S" },
      { "CLOSE_MNEMONIC", "F" }, { "APPLY_MNEMONIC", "A" }, { "MAIN_WINDOW_TITLE", "jisql " },
      { "FILE_WINDOW_TITLE", "Caixa de sele\u00E7\u00E3o de arquivo" }, { "LOGIN_WINDOW_TITLE", "Tela de logon do jisql" },
      { "ABOUT_WINDOW_TITLE", "Informa\u00E7\u00F5es da vers\u00E3o" }, { "PROC_WINDOW_TITLE", "Procedimentos armazenados" },
      { "TRIGGER_WINDOW_TITLE", "Disparadores" }, { "USERTAB_WINDOW_TITLE", "Tabelas do usu\u00E1rio" },
      { "SYSTAB_WINDOW_TITLE", "Tabelas do sistema" }, { "OPTIONS_WINDOW_TITLE", "op\u00E7\u00F5es do jisql" },
      { "TREE_WINDOW_TITLE", "\u00C1rvore do jisql de " }, { "IMAGE_WINDOW_TITLE", "Imagem a partir da tabela " },
      { "PROC_TEXT_TITLE", "Texto de " }, { "HEX_WINDOW_TITLE", "Hexdump da coluna de imagens da tabela " },
      { "BATCH_WINDOW_TITLE", "Executar em lote silenciosamente?" }, { "HISTORY_WINDOW_TITLE", "buffer de hist\u00F3rico jisql" },

      // command line options
      { "USAGE1",
          "Sintaxe: jisql \n" + "\t [-L {metal|system}] \t define a classe Look and Feel \n" + "\t [-Z <idioma>] \t {Portugu\u00EAs(Brasil)|portugues} ou outro \n"
                  + "\t [-d] \t\t\t sa\u00EDda de depura\u00E7\u00E3o \n" + "\t [-v] \t\t\t obter n\u00FAmero da vers\u00E3o" },
      { "USAGE2", "\t [-U <Nome_do_usu\u00E1rio>] \t nome do usu\u00E1rio do banco de dados\n"
          + "\t [-P <Senha>] \t senha da base de dados do usu\u00E1rio \n"
          + "\t [-C <Arquivo_propriedades>] \t utilizar arquivo propriedades para os dados de logon \n"
          + "\t [-S <Nome dohost:N\u00FAmero_porta[?PropertyString]]> \t Parte do URL do JDBC \n "
          + "ou \t [-S <URL>[?PropertyString]] \t\t\t o URL completo do JDBC \n " + "ou \t [-S <JNDI URL>[?PropertyString]] \t\t URL completo do JNDI" },

      // menu items GUI
      { "CONNECT", "Conectar" }, { "EXIT", "Sair" }, { "SHOW_STACKTRACE", "Mostrar rastreamento de pilha" },
      { "SHOWPLAN", " Mostrar o plano de processamento da consulta (showplan)   " },
      { "NOEXEC", " Compilar mas n\u00E3o executar consultas (noexec)   " },
      { "STATISTIC_IO", " Exibir estat\u00EDsticas de Entrada/Sa\u00EDda  (statistics io) " },
      { "STATISTIC_TIME", " Exibir informa\u00E7\u00E3o de cache de subconsulta (statistics subquerycache)  " },
      { "STATISTIC_CACHE", " Exibir tempos de an\u00E1lise (parse), compila\u00E7\u00E3o e execu\u00E7\u00E3o (statistics time) " },
      { "ROWCOUNT", " N\u00FAmero m\u00E1ximo de linhas a retornar (rowcount)    " },
      { "TEXTSIZE", " Limite do tamanho do texto|imagem a retornar (textsize)  " },
      { "ISOLATION_LEVEL", " Definir o n\u00EDvel de isolamento da transa\u00E7\u00E3o (0 - 3)  " },
      { "QUOTED_IDENTIFIER", " Reconhecer identificadores delimitados (quoted_identifier)  " },
      { "ROWS_AFFECTED", " Exibir n\u00FAmero de linhas afetadas       " }, { "CHAINED", " Utilizar transa\u00E7\u00F5es encadeadas (chained) " },
      { "RESULTSET_OPTION", " Apresentar Resultset como " },
      { "OBJECT_OPTION", " Extrair automaticamente os dados do Objeto Java DB " },
      { "PRINT_METHOD_NAME", " M\u00E9todo usado no objeto DB para exibir dados " },
      { "FIELD_DELIMIT", " Delimitador de campo a utilizar no arquivo de sa\u00EDda (tabela apenas)" },
      { "COMMAND_DELIMIT", " Delimitador do comando a utilizar nos lotes" },
      { "SHOW_BATCH", " Exibir leitura em lote de um arquivo na janela de entrada?" }, { "SHOW", " Mostrar texto" },
      { "CANCEL_BATCH", " Cancelar lote na primeira mensagem de erro? " }, { "IMAGE_PICTURE", "Exibir dados de imagem como figura" },
      { "IMAGE_HEX", "Exibir dados de imagem como dados hexadecimais" }, { "IMAGE_SAVE", "Salvar dados de imagem num arquivo" },
      { "DO_NOTHING", "Cancelar" }, { "IMAGE_CHECK", "Verifique por favor o que fazer com os dados de imagem" },
      { "IMAGE_WHAT", "O que fazer com os dados de imagem?" },

      { "PRINT_CHECK", "Voc\u00EA precisa de jdk1.2 para usar esta op\u00E7\u00E3o" },
      { "PRINT_WHAT", "Voc\u00EA quer usar a fun\u00E7\u00E3o imprimir em ASCII sem processamento?" }, { "PRINT_ASCII", "Imprimir sem processamento" },
      { "FILE", "Arquivo" }, { "FILE_SC", "A" }, { "EDIT", "Editar" }, { "EDIT_SC", "E" }, { "CONNECTION", "Conex\u00E3o" },
      { "CONNECTION_SC", "C" }, { "QUERY", "Consulta" }, { "QUERY_SC", "T" }, { "LIST", "Listar" }, { "LIST_SC", "L" },
      { "OPTIONS", "Op\u00E7\u00F5es" }, { "OPTIONS_SC", "O" }, { "HELP", "Ajuda" }, { "HELP_SC", "J" }, { "GO", "Ir" }, { "GO_SC", "I" },

      { "HISTORY", " Abrir janela de hist\u00F3rico " }, { "HISTORY_SC", "H" }, { "READ_BATCH", "Ler arquivo de lote" }, { "READ_BATCH_SC", "R" },
      { "SAVE_INPUT", "Salvar janela de entrada em arquivo" }, { "SAVE_INPUT_SC", "I" },
      { "SAVE_OUTPUT", "Salvar buffer de sa\u00EDda em arquivo" }, { "SAVE_OUTPUT_SC", "B" },
      { "SAVE_HISTORY", "Salvar buffer de hist\u00F3rico em arquivo" }, { "SAVE_HISTORY_SC", "H" },
      { "PRINT", "Imprimir resultsets em estilo ASCII" }, { "PRINT_SC", "T" },
      { "PRINT12", "Imprimir resultsets em estilo JTable  (apenas jdk1.2)" }, { "PRINT12_SC", "J" }, { "QUIT", "Sair" }, { "QUIT_SC", "S" },

      { "CUT", "Recortar" }, { "CUT_SC", "R" }, { "COPY", "Copiar" }, { "COPY_SC", "P" }, { "PASTE", "Colar" }, { "PASTE_SC", "C" },

      { "ANOTHER_SERVER", "Para servidor diferente" }, { "ANOTHER_SERVER_SC", "D" }, { "SAME_SERVER", "Para o mesmo servidor" },
      { "SAME_SERVER_SC", "S" }, { "CLOSE_CONNECTION", "Fechar janela de conex\u00E3o" }, { "CLOSE_CONNECTION_SC", "C" },

      { "EXEC", "Executar consulta" }, { "EXEC_SC", "E" }, { "CANCEL", "Cancelar consulta" }, { "CANCEL_SC", "C" },

      { "LIST_USER", "Listar tabelas do usu\u00E1rio" }, { "LIST_USER_SC", "U" }, { "LIST_SYSTEM", "Listar tabelas do sistema" },
      { "LIST_SYSTEM_SC", "S" }, { "LIST_STORED", "Listar procedimentos armazenados" }, { "LIST_STORED_SC", "P" },
      { "LIST_TRIGGER", "Listar disparadores" }, { "LIST_TREIGGER_SC", "T" },

      { "OPTION", "Abrir janela de op\u00E7\u00F5es" }, { "OPTION_SC", "O" }, { "HELP_WINDOW_TITLE", "Janela de Ajuda" }, { "ABOUT", "Sobre" },
      { "ABOUT_SC", "o" },

      { "CLEAR", "Limpar" }, { "CLEAR_INPUT", "Limpar janela de entrada" }, { "CLEAR_HISTORY", "Limpar buffer de hist\u00F3rico" },
      { "CLEAR_STATUS", "Limpar janela de status" }, { "CLEAR_SC", "R" }, { "CLEAR_INPUT_SC", "I" }, { "CLEAR_HISTORY_SC", "H" },
      { "CLEAR_STATUS_SC", "S" },

      { "FONT_LABEL", "Definir fonte " }, { "TOOLTIP_DOWN", "Clique para obter a instru\u00E7\u00E3o seguinte do buffer de hist\u00F3rico" },
      { "TOOLTIP_UP", "Clique para obter a instru\u00E7\u00E3o anterior do buffer de hist\u00F3rico" },
      { "TOOLTIP_WINDOW", "Clique para abrir a janela de hist\u00F3rico" }, };

  /**
   * Returns the one static CONTENTS array directly, so every call yields the same instance and no
   * copying or allocation happens per call. The pairs appear in the order they are declared above,
   * and one key, YES_SC, occurs twice with the same value "S", so both entries are present in the
   * returned array. Because the outer and inner arrays are shared, any code that writes into them
   * changes the text for every later caller in the same process. The method is public, so callers
   * outside the resource package can read the raw table as well as the Messages base type.
   */
  public Object[][] getContents() {
    // Hands back the field reference itself rather than a clone, which keeps lookups cheap but
    // means the array contents are shared by all callers.
    return CONTENTS;
  }
}
